/*
 * Receives the outcome of a biometric prompt shown from AmbientActivity. Both the error and the
 * success path first clear the host's secondary field. On success it runs the stored AuthCallback.
 * Most errors are shown as a short toast on the activity held in the host's primary field.
 */
package app.ui;

import android.widget.Toast;

import androidx.biometric.BiometricPrompt;

import com.garlevel.edgelighting.AmbientActivity;

import app.core.dispatch.TaggedHandler;
import auth.AuthCallback;
import kotlin.jvm.internal.Intrinsics;

public final class AmbientAuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final AuthCallback callback;
    public final TaggedHandler host;

    public AmbientAuthCallback(TaggedHandler taggedHandler, AuthCallback callback) {
        this.host = taggedHandler;
        this.callback = callback;
    }

    @Override
    public final void onAuthenticationError(int i, CharSequence errString) {
        Intrinsics.checkNotNullParameter(errString, "errString");
        TaggedHandler taggedHandler = this.host;
        // The field is cleared before the early return, so the cancellation paths reset it as
        // well.
        taggedHandler.secondary = null;
        // 5 and 10 are BiometricPrompt's ERROR_CANCELED and ERROR_USER_CANCELED, so a cancellation
        // ends without a toast.
        if (i == 10 || i == 5) {
            return;
        }
        // The cast requires host.primary to hold an AmbientActivity; any other object fails here
        // with ClassCastException.
        Toast.makeText((AmbientActivity) taggedHandler.primary, errString, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        this.host.secondary = null;
        this.callback.invoke();
    }
}
