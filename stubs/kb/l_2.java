// Stands for kotlin's Function1 under its R8 name (g = invoke); hands on to it
package kb;

import kotlin.jvm.functions.Function1;

public interface l_2 extends Function1 {
    Object g(Object value);

    default Object invoke(Object value) {
        return g(value);
    }
}
