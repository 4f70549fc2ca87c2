// Stands for the billing library's internal function interface
package z5;

public interface i_2 {
    Object apply(Object value);
}
