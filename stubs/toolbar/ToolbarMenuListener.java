// Stands for Toolbar's private menu-item click listener
package toolbar;

public class ToolbarMenuListener {
    public Object toolbar;
}
