// Stands for androidx.sqlite's SupportSQLiteOpenHelper.Factory (androidx.sqlite is not served)
package p2;

import com.google.android.gms.internal.ads.w6_2;

public interface a_2 {
    b_2 d(w6_2 configuration);
}
