// Stands for an internal holder: SupportSQLiteOpenHelper.Configuration (context, name, callback, flag), also coil DiskLruCache.Editor (w entry, y cache, e commit)
package com.google.android.gms.internal.ads;

public class w6_2 {
    public Object w, x, y;
    public boolean v;

    public void e(boolean success) {}
}
