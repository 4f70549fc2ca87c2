// Stands for androidx.sqlite's FrameworkSQLiteOpenHelper (androidx.sqlite is not served)
package q2;

import android.content.Context;

public final class e_2 implements p2.b_2 {
    /**
     * Keeps none of its arguments, unlike FrameworkSQLiteOpenHelper.
     */
    public e_2(Context context, String name, a6.j_2 callback, boolean useNoBackupDirectory) {}
}
