// Stands for kotlin.jvm.internal.Intrinsics under its R8 names (a = areEqual, e = checkNotNullParameter); hands on to it
package lb;

import kotlin.jvm.internal.Intrinsics;

public final class h {
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void e(Object object, String paramName) {
        Intrinsics.checkNotNullParameter(object, paramName);
    }
}
