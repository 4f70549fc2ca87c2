// Stands for an internal bundle listener
package m4;

import android.os.Bundle;

public interface b_2 {
    void e(Bundle bundle);
}
