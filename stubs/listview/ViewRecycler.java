// Stands for RecyclerView.Recycler's package-private view cache
package listview;

import java.util.ArrayList;

public class ViewRecycler {
    public final ArrayList cachedViews = new ArrayList();

    /**
     * Only removes here, whereas RecyclerView first pools the view.
     */
    public void recycleCachedViewAt(int index) {
        cachedViews.remove(index);
    }
}
