// Stands for RecyclerView's package-private AdapterHelper.UpdateOp
package listview;

public class UpdateOp {
    public int cmd, positionStart, itemCount;
}
