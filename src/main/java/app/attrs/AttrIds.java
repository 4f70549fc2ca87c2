package app.attrs;

// Attribute resource ids, used as a styleable array.
public abstract class AttrIds {
  /**
   * Read by position, so reordering these ids changes which attribute each index reads.
   */
  public static final int[] ATTRS = new int[]{2130968737, 2130968881, 2130969613};
}
