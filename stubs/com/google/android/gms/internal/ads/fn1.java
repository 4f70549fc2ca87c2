// Stands for the play-services-ads internal class R8 outlined data-class hashCode/toString helpers into.
package com.google.android.gms.internal.ads;

public final class fn1 {

    public static int w(String s, int acc, int m) {
        return (acc + (s == null ? 0 : s.hashCode())) * m;
    }

    public static void t(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }
}
