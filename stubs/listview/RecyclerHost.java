// Stands for RecyclerView's private child helper, recycler, state and change flags, as the merged code reads them
package listview;

import android.view.View;

import helpers.MultiHelper;

public class RecyclerHost {
    public MultiHelper z;
    public final ViewRecycler w_3 = new ViewRecycler();
    public final State B0 = new State();
    public boolean E0, F0;

    public static ItemHolder J(View child) {
        return null;
    }

    public void requestLayout() {}

    public static final class State {
        public boolean structureChanged;
    }
}
