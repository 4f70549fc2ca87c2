// Stands for DynamiteModule.VersionPolicy.SelectionResult under R8 names (a local, b remote, c selection)
package com.google.android.gms.internal.ads;

public class j0_2 {
    public int a, b, c;
}
