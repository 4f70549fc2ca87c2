// Stands for lifecycle's internal JvmViewModelProviders.createViewModel under R8 names
package i6;

import androidx.lifecycle.ViewModel;

public final class f_2 {
    public static ViewModel d(Class modelClass) {
        // Gives null here, whereas lifecycle builds the model through the class's no-argument
        // constructor.
        return null;
    }
}
