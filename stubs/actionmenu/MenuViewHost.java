// Stands for ActionMenuView's private item-click listener and menu callback, as the merged code reads them
package actionmenu;

import app.library.version.TaggedHolder;

public class MenuViewHost {
    public Object U;
    public TaggedHolder P;
}
