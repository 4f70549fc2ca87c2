// Stands for DrawerLayout's internal accessibility dismiss command
package commands;

import android.view.View;

public interface ViewCommand {
    boolean openDrawer(View view);
}
