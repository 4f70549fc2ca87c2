// Stands for appcompat's MenuBuilder.Callback (dispatchMenuUpdate = onMenuModeChange)
package menu;

import android.view.MenuItem;

public interface MenuCallback {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void dispatchMenuUpdate(MenuModel menu);
}
