// Stands for androidx.biometric's internal AuthenticatorUtils.isSupportedCombination.
package support;

import android.os.Build;

public final class BiometricSupport {
    public static boolean isSupported(int authenticators) {
        switch (authenticators) {
            case 15:
            case 255:
            case 33023:
                return true;
            case 32768:
                return Build.VERSION.SDK_INT >= 30;
            case 32783:
                return Build.VERSION.SDK_INT < 28 || Build.VERSION.SDK_INT > 29;
            default:
                return authenticators == 0;
        }
    }
}
