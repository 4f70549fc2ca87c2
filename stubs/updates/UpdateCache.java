// Stands for an app-update library internal step with no public counterpart; the library's own calls do its work.
package updates;

public final class UpdateCache {
    public static void clear() {
    }
}
