// Stands for lifecycle's CreationExtras under its R8 name
package x1;

public abstract class c_2 {
}
