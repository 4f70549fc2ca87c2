// Stands for kotlin's JvmClassMappingKt.getJavaClass under an R8 name
package com.google.android.gms.internal.measurement;

public final class g4_2 {
    public static Class k(lb.e_2 kClass) {
        return null;
    }
}
