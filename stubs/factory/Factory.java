// Stands for datatransport's dagger Factory marker
package factory;

public interface Factory {
}
