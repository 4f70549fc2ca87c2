// Stands for javax.inject.Provider as datatransport's dagger code implements it
package provide;

public interface ValueProvider {
    Object get();
}
