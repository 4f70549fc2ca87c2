// Stands for RecyclerView's private members (child helper, layout, recycler, state, change flags) under the R8 names this package reads
package app.library.version;

import android.view.View;

import helpers.MultiHelper;
import listview.ItemHolder;
import listview.ViewRecycler;

public class RecyclerView {
    public MultiHelper z;
    public final Layout H = new Layout();
    public final ViewRecycler w_3 = new ViewRecycler();
    public final State B0 = new State();
    public boolean E0, F0;

    /**
     * Always null here; RecyclerView returns the holder kept in the child's layout params.
     */
    public static ItemHolder J(View child) {
        return null;
    }

    public void requestLayout() {}

    public static final class Layout {
        public void onItemsAdded(int start, int count) {}

        public void onItemsRemoved(int start, int count) {}

        public void onItemsUpdated(int start, int count) {}

        public void onItemsMoved(int from, int to) {}
    }

    public static final class State {
        public boolean structureChanged;
    }
}
