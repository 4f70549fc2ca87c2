// Stands for an internal value consumer
package k9;

public interface a_2 {
    void j(Object value);
}
