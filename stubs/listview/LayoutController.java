// Stands for RecyclerView.LayoutManager with its package-private height and R8-static decorated bounds
package listview;

import android.view.View;

public class LayoutController {
    public int height;

    public int getPaddingBottom() {
        return 0;
    }

    public int getPaddingTop() {
        return 0;
    }

    public View getChildAt(int index) {
        return null;
    }

    public static int getDecoratedTop(View view) {
        return view.getTop();
    }

    public static int getDecoratedBottom(View view) {
        return view.getBottom();
    }
}
