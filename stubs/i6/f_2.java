// Stands for lifecycle's internal JvmViewModelProviders.createViewModel under R8 names
package i6;

import androidx.lifecycle.a1_2;

public final class f_2 {
    public static a1_2 d(Class modelClass) {
        return null;
    }
}
