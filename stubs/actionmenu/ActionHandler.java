// Stands for an internal menu-action marker interface
package actionmenu;

public interface ActionHandler {
}
