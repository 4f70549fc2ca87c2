// Stands for Toolbar's private menu host helper and menu view under the R8 names this package reads
package app.library.version;

import java.util.concurrent.CopyOnWriteArrayList;

public class Toolbar {
    public final MenuHost e0 = new MenuHost();
    public final MenuView v = new MenuView();

    public static final class MenuHost {
        public final CopyOnWriteArrayList providers = new CopyOnWriteArrayList();
    }

    public static final class MenuView {
        public androidx.appcompat.widget.b_2 O;
    }
}
