// Stands for RecyclerView.ViewHolder's package-private position and flags
package listview;

import android.view.View;

public class ItemHolder {
    public int position;
    public View itemView;
    private int flags;

    public boolean shouldIgnore() {
        return (flags & 128) != 0;
    }

    public boolean isRemoved() {
        return (flags & 8) != 0;
    }

    public void addFlags(int flag) {
        flags |= flag;
    }

    /**
     * Ignores applyToPreLayout, which RecyclerView applies to pre-layout positions.
     */
    public void offsetPosition(int offset, boolean applyToPreLayout) {
        position += offset;
    }
}
