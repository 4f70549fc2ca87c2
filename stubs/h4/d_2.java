// Stands for datatransport's Priority under an R8 name; hands on to the served enum
package h4;

import com.google.android.datatransport.Priority;

public final class d_2 {
    public static final Priority DEFAULT = Priority.DEFAULT, VERY_LOW = Priority.VERY_LOW, HIGHEST = Priority.HIGHEST;

    public static Priority[] values() {
        return Priority.values();
    }
}
