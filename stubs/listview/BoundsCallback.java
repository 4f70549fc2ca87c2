// Stands for RecyclerView's package-private ViewBoundsCheck.Callback
package listview;

import android.view.View;

public interface BoundsCallback {
    View getChildAt(int index);

    int getRemainingSpace();

    int getOffsetTop(View view);

    int getItemCount();

    int getDecoratedBottom(View view);
}
