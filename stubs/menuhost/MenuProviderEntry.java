// Stands for MenuHostHelper's private provider entry and its dispatcher
package menuhost;

public class MenuProviderEntry {
    public Manager manager;

    public static class Manager {
        public boolean dispatchItemSelected() {
            return false;
        }

        public void dispatchPrepareMenu() {}
    }
}
