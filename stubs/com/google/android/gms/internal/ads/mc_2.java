// Stands for an internal state-machine exception
package com.google.android.gms.internal.ads;

public class mc_2 extends IllegalStateException {
}
