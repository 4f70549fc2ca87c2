// Stands for lifecycle's ViewModel under its R8 name
package androidx.lifecycle;

public abstract class a1_2 {
}
