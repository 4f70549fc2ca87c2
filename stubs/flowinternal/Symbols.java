// Stands for kotlinx-coroutines' internal NULL symbol
package flowinternal;

public final class Symbols {
    public static final Object NULL = new Object();
}
