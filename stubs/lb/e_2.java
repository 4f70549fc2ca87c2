// Stands for kotlin's KClass under its R8 name
package lb;

public interface e_2 {
}
