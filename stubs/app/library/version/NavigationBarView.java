// Stands for NavigationBarView's R8 class-initialisation field read by this package
package app.library.version;

public class NavigationBarView {
    public static int z;
}
