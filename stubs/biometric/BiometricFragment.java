// Stands for androidx.biometric's internal BiometricFragment: it hands the prompt on to the public BiometricPrompt, hosted in this fragment.
package biometric;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public class BiometricFragment extends Fragment {
    public final Handler p0 = new Handler(Looper.getMainLooper());
    public BiometricViewModel q0;
    private BiometricPrompt prompt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        q0 = new ViewModelProvider(requireActivity()).get(BiometricViewModel.class);
    }

    /** cancelAuthentication(canceledFrom) */
    public void O(int canceledFrom) {
        if (prompt != null) prompt.cancelAuthentication();
    }

    /** launchConfirmCredentialActivity: the public prompt falls back to the device credential itself. */
    public void T() {
        Y();
    }

    /** showPromptForAuthentication */
    public void Y() {
        prompt = new BiometricPrompt(this, q0.b, q0.c);
        prompt.authenticate(q0.d);
    }
}
