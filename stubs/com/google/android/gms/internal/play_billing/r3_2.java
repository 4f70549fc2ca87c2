// Stands for an internal billing-library value with an accessor
package com.google.android.gms.internal.play_billing;

public class r3_2 {
    public Object b() {
        return null;
    }
}
