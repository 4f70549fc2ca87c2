// Stands for kotlinx-coroutines-android's HandlerContext: x is its handler.
package vb;

import android.os.Handler;

public final class c_2 {
    public Handler x;
}
