// Stands for androidx.biometric's internal BiometricFragment.ShowPromptForAuthenticationRunnable.
package biometric;

public class StartAuthRunnable implements Runnable {
    /**
     * Strong reference here; the library's runnable holds a weak one and skips the call once the
     * fragment is gone.
     */
    private final BiometricFragment fragment;

    public StartAuthRunnable(BiometricFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.Y();
    }
}
