// Stands for cardview's package-private CardViewDelegate
package l3;

public class k_2 {
    public Object w, x;

    /**
     * Sets no padding here, unlike CardView's delegate, which pads the card.
     */
    public void C(int left, int top, int right, int bottom) {}
}
