// Stands for datatransport's Clock under R8 names (f = getTime)
package h4;

public interface e_2 {
    long f();
}
