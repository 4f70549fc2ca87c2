// Stands for Firebase measurement's internal log-level sink (message with 0 to 3 arguments)
package com.google.android.gms.internal.ads;

public final class lr {
    public void f(String message) {}

    public void g(Object a, String message) {}

    public void h(Object a, Object b, String message) {}

    public void i(String message, Object a, Object b, Object c) {}
}
