// Stands for androidx.biometric's internal BiometricViewModel: the prompt state BiometricFragment hands on to the public BiometricPrompt.
package biometric;

import androidx.biometric.BiometricPrompt;
import androidx.lifecycle.ViewModel;

import java.util.concurrent.Executor;

public class BiometricViewModel extends ViewModel {
    /** client executor, client callback, prompt info, crypto object */
    public Executor b;
    public BiometricPrompt.AuthenticationCallback c;
    public BiometricPrompt.PromptInfo d;
    public BiometricPrompt.CryptoObject e;
    /** negative button text override, awaiting result, delaying prompt */
    public CharSequence i;
    public boolean l;
    public boolean n;
}
