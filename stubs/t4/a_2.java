// Stands for an internal marker interface
package t4;

public interface a_2 {
}
