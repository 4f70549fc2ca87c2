/*
 * Kotlin function object invoked with a tapped NotificationModel on the ambient screen. Action 0
 * selects the item's package and calls scheduleHide. Any other action applies the privacy state:
 * visible notifications open their detail view at once, hidden ones that can be unlocked first
 * pass through a biometric prompt built with the androidx biometric classes, and hidden ones that
 * cannot be unlocked are ignored. The prompt path uses the session helper's activity and
 * fragment-manager holder, cancels any earlier prompt, and stores a new holder for the next tap.
 */
package app.ui;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.core.os.ExecutorCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.garlevel.edgelighting.AmbientActivity;
import com.garlevel.edgelighting.NotificationModel;
import com.garlevel.edgelighting.R;

import java.util.concurrent.Executor;

import auth.AuthCallback;
import biometric.BiometricFragment;
import biometric.BiometricViewModel;
import biometric.StartAuthRunnable;
import app.core.dispatch.TaggedHandler;
import app.tagged.OverlayHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import support.BiometricSupport;

public final class NotificationClickHandler implements Function1<Object, Object> {
    public final int action;
    public final AmbientActivity activity;

    public NotificationClickHandler(AmbientActivity ambientActivity, int i) {
        this.action = i;
        this.activity = ambientActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Passed to AuthCallback as its action code.
        int i = 1;
        Unit unit = Unit.INSTANCE;
        AmbientActivity ambientActivity = this.activity;
        switch (this.action) {
            case 0:
                NotificationModel model = (NotificationModel) obj;
                int i2 = AmbientActivity.defaultMode;
                Intrinsics.checkNotNullParameter(model, "model");
                ambientActivity.selectPackage(model.packageName);
                ambientActivity.scheduleHide();
                return unit;
            default:
                NotificationModel clickedItem = (NotificationModel) obj;
                int i3 = AmbientActivity.defaultMode;
                Intrinsics.checkNotNullParameter(clickedItem, "clickedItem");
                PrivacyState state = ambientActivity.getPrivacyState();
                // There are three outcomes. A state that is not hidden shows the detail directly.
                // A hidden, unlockable state starts authentication. A hidden state that is not
                // unlockable falls through to the final return with nothing shown.
                if (!state.isHidden) {
                    ambientActivity.showDetail(clickedItem);
                } else if (state.isUnlockable) {
                    // Pending hideRunnable posts are removed first, so the hide step does not run
                    // while the user is authenticating.
                    ambientActivity.hideHandler.removeCallbacks(ambientActivity.hideRunnable);
                    TaggedHandler taggedHandler = ambientActivity.sessionHelper;
                    if (taggedHandler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("biometricHelper");
                        throw null;
                    }
                    // AuthCallback holds the activity, action 1 and the clicked item. It is
                    // invoked directly below when authentication cannot be used, and it is wrapped
                    // in AmbientAuthCallback for the prompt.
                    AuthCallback authCallback = new AuthCallback(ambientActivity, i, clickedItem);
                    // primary holds the activity that hosts the prompt. secondary holds the
                    // fragment-manager holder from the previous prompt, or null.
                    final AmbientActivity mainActivity = (AmbientActivity) taggedHandler.primary;
                    final OverlayHelper overlayHelper = (OverlayHelper) taggedHandler.secondary;
                    String str = "BiometricPromptCompat";
                    // Cancel a prompt that may still be showing from an earlier request.
                    if (overlayHelper != null) {
                        FragmentManager fragmentManager = overlayHelper.fragmentManager;
                        if (fragmentManager == null) {
                            Log.e(str, "Unable to start authentication. Client fragment manager was null.");
                        } else {
                            BiometricFragment findBiometricFragment = (BiometricFragment) fragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment");
                            if (findBiometricFragment == null) {
                                Log.e(str, "Unable to cancel authentication. BiometricFragment not found.");
                            } else {
                                findBiometricFragment.O(3);
                            }
                        }
                    }
                    // Cleared before the new attempt so a stale holder is not kept if this attempt
                    // ends early. It is set again only once a prompt has been built.
                    taggedHandler.secondary = null;
                    // From API 28 the platform main executor is used; earlier releases wrap a
                    // Handler on the main looper. Either way, callbacks run on the main thread.
                    Executor mainThreadExecutor = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? ContextCompat.getMainExecutor(mainActivity) : ExecutorCompat.create(new Handler(mainActivity.getMainLooper()));
                    Intrinsics.checkNotNullExpressionValue(mainThreadExecutor, "getMainExecutor(...)");
                    BiometricManager biometricManager = BiometricManager.from(mainActivity);
                    // 15 is BIOMETRIC_STRONG and 0 is BIOMETRIC_SUCCESS, so devices with only
                    // weaker biometrics, or with none enrolled, take the direct path.
                    int canAuthenticate = biometricManager.canAuthenticate(15);
                    // Without usable authenticators the callback is invoked directly.
                    if (canAuthenticate != 0) {
                        authCallback.invoke();
                    } else {
                        String title = mainActivity.getString(R.string.bio_title);
                        String subtitle = mainActivity.getString(R.string.bio_subtitle);
                        String cancel = mainActivity.getString(android.R.string.cancel);
                        // These checks throw IllegalArgumentException instead of showing a prompt.
                        // They reject an empty bio_title, an authenticator value of 0 that
                        // BiometricSupport does not accept, and an empty cancel label.
                        if (TextUtils.isEmpty(title)) {
                            throw new IllegalArgumentException("Title must be set and non-empty.");
                        }
                        if (!BiometricSupport.isSupported(0)) {
                            throw new IllegalArgumentException("Authenticator combination is unsupported on API " + Build.VERSION.SDK_INT + ": " + String.valueOf(0));
                        }
                        if (TextUtils.isEmpty(cancel)) {
                            throw new IllegalArgumentException("Negative text must be set and non-empty.");
                        }
                        TextUtils.isEmpty(cancel);
                        // No allowed authenticators and no device-credential option are set, so
                        // the Cancel text becomes the prompt's negative button.
                        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder().setTitle(title).setSubtitle(subtitle).setNegativeButtonText(cancel).build();
                        AmbientAuthCallback ambientAuthCallback = new AmbientAuthCallback(taggedHandler, authCallback);
                        OverlayHelper overlayPermissionHelper = new OverlayHelper();
                        FragmentManager fragmentManager2 = mainActivity.getSupportFragmentManager();
                        // A ViewModelProvider scoped to the activity returns the same
                        // BiometricViewModel on every tap, so each attempt overwrites the executor
                        // and callback stored on it.
                        BiometricViewModel viewModel = (BiometricViewModel) new ViewModelProvider(mainActivity).get(BiometricViewModel.class);
                        overlayPermissionHelper.fragmentManager = fragmentManager2;
                        viewModel.b = mainThreadExecutor;
                        viewModel.c = ambientAuthCallback;
                        // Stored so the next tap can find and cancel this prompt's fragment
                        // through the same fragment manager.
                        taggedHandler.secondary = overlayPermissionHelper;
                        FragmentManager fragmentManager3 = overlayPermissionHelper.fragmentManager;
                        if (fragmentManager3 == null) {
                            Log.e(str, "Unable to start authentication. Client fragment manager was null.");
                        } else if (fragmentManager3.isStateSaved()) {
                            Log.e(str, "Unable to start authentication. Called after onSaveInstanceState().");
                        } else {
                            BiometricFragment findBiometricFragment2 = (BiometricFragment) fragmentManager3.findFragmentByTag("androidx.biometric.BiometricFragment");
                            // The fragment is added under a fixed tag so later taps can find it.
                            // executePendingTransactions attaches it at once, so getActivity below
                            // can return the host.
                            if (findBiometricFragment2 == null) {
                                findBiometricFragment2 = new BiometricFragment();
                                FragmentTransaction transaction = fragmentManager3.beginTransaction();
                                transaction.add(0, findBiometricFragment2, "androidx.biometric.BiometricFragment");
                                transaction.commitAllowingStateLoss();
                                fragmentManager3.executePendingTransactions();
                            }
                            FragmentActivity hostActivity = findBiometricFragment2.getActivity();
                            String str2 = "BiometricFragment";
                            if (hostActivity == null) {
                                Log.e(str2, "Not launching prompt. Client activity was null.");
                            } else {
                                BiometricViewModel viewModel2 = findBiometricFragment2.q0;
                                viewModel2.d = promptInfo;
                                viewModel2.e = null;
                                viewModel2.i = promptInfo.isDeviceCredentialAllowed() ? findBiometricFragment2.getString(R.string.confirm_device_credential_password) : null;
                                boolean isDeviceCredentialAllowed = promptInfo.isDeviceCredentialAllowed();
                                if (isDeviceCredentialAllowed) {
                                    if (BiometricManager.from(hostActivity).canAuthenticate(255) != 0) {
                                        viewModel2.l = true;
                                        findBiometricFragment2.T();
                                        return unit;
                                    }
                                }
                                // When n is set, the start is posted on p0 with a 600 ms delay
                                // through StartAuthRunnable; otherwise Y is called immediately.
                                // Either way, the click handling ends here.
                                if (viewModel2.n) {
                                    Handler handler = findBiometricFragment2.p0;
                                    handler.postDelayed(new StartAuthRunnable(findBiometricFragment2), 600L);
                                } else {
                                    findBiometricFragment2.Y();
                                }
                                return unit;
                            }
                        }
                    }
                }
                // Reached after the detail view or the direct callback, when the prompt could not
                // be started, or when the item is hidden and cannot be unlocked.
                return unit;
        }
    }
}
