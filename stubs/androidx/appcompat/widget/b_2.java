// Stands for appcompat's package-private ActionMenuPresenter
package androidx.appcompat.widget;

public class b_2 {
    public boolean e() {
        return false;
    }
}
