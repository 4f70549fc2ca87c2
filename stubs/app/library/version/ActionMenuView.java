// Stands for ActionMenuView's private item-click listener and menu callback under the R8 names this package reads
package app.library.version;

public class ActionMenuView {
    public Object U;
    public TaggedHolder P;
}
