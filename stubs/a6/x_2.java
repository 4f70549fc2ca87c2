// Stands for play-services' Objects under an R8 name (l = equal); hands on to it
package a6;

import com.google.android.gms.common.internal.Objects;

public final class x_2 {
    public static boolean l(Object first, Object second) {
        return Objects.equal(first, second);
    }
}
