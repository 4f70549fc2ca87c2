// Stands for an internal dagger-style provider
package j5;

public interface b_2 {
    Object get();
}
