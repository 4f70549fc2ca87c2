/*
 * Gathers many small callback roles in one class, and the int kind set in the constructor picks
 * the branch in the methods that switch on it (accept and get). The static launch methods form a
 * chain. openOverlay either sends the whole overlay parcel to the ad activity or passes its
 * launcher data to launchOverlayIntent. That method reuses or builds an Intent and hands it to
 * launchIntent, which starts it and reports the outcome to the optional callbacks. The other
 * methods stand alone: a ViewModel factory, an elapsed-time clock, a scheduler-config provider, an
 * install-result logger, an inset-padding listener and a card padding updater.
 */
package app.overlay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.time.WallTimeClock;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import b5.n_2;

import ads.rewarded.s_2;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.internal.ads.j0_2;
import com.google.android.gms.internal.ads.qk0;
import com.google.android.gms.internal.ads.uk;
import com.google.android.gms.internal.ads.w6_2;
import com.google.android.gms.internal.ads.wc0;
import com.google.android.gms.internal.ads.yk;
import com.google.android.gms.internal.ads.z70;
import com.google.android.gms.internal.location.zzee_2;
import com.google.android.gms.internal.play_billing.r3_2;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.zzad_2;
import com.google.android.gms.tasks.Task;

import f5.g0_2;
import f5.l0_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.inject.Provider;

import app.tagged.m_2;
import app.tagged.w_2;

import androidx.core.view.WindowInsetsCompat;

import w7.d0_2;

public class OverlayLauncher implements ViewModelProvider.Factory, Clock, d0_2, h2.d_2, i6.c_2, Provider, m4.b_2, k9.a_2, SuccessContinuation, RemoteCall, z5.i_2, p2.a_2, t4.a_2 {
    public static OverlayLauncher cachedInstance;

    /**
     * Fixed for the object's life; accept treats only 22 specially and get treats only 15
     * specially, so every other value takes their default branches.
     */
    public final int kind;
    /**
     * Shared instances: kind 22 takes the location-availability branch of accept, while 23 and 24
     * fall to the default branches of accept and get.
     */
    public static final OverlayLauncher permissionChecker = new OverlayLauncher(22);
    public static final OverlayLauncher booleanCallback = new OverlayLauncher(23);
    public static final OverlayLauncher priorityConfigFactory = new OverlayLauncher(24);


    public OverlayLauncher(int i10) {
        this.kind = i10;
    }

    /**
     * Only when F equals 4 and x is null is the parcel not bundled into an AdActivity Intent; in
     * that case w and P are notified and the parcel's own launcher data is launched instead. z9
     * travels as the shouldCallOnOverlayOpened extra on the bundled path.
     */
    public static final void openOverlay(Context context, AdOverlayInfoParcel adOverlayInfoParcel,
            boolean z9, wc0 wc0Var) {
        Intent intent;
        if (adOverlayInfoParcel.F != 4 || adOverlayInfoParcel.x != null) {
            intent = new Intent();
            intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
            intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar",
                    adOverlayInfoParcel.H.y);
            intent.putExtra("shouldCallOnOverlayOpened", z9);
            // The parcel is nested in a one-entry Bundle under the same key that names the extra.
            Bundle bundle = new Bundle(1);
            bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo",
                    adOverlayInfoParcel);
            intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
            // The extra flag is added only for a non-Activity context; an Activity context
            // launches without it.
            if (true ^ (context instanceof Activity)) {
                intent.addFlags(268435456);
            }
            // The qe flag chooses between l0_2.w, which also receives wc0Var and the parcel's L,
            // and the plainer l0_2.u; both branches return at once.
            uk ukVar = yk.qe;
            if (((Boolean) s_2.e.c.a(ukVar)).booleanValue()) {
                l0_2 l10 = n_2.C.c;
                l0_2.w(context, intent, wc0Var, adOverlayInfoParcel.L);
                return;
            } else {
                l0_2 l11 = n_2.C.c;
                l0_2.u(context, intent);
                return;
            }
        }
        // Reached only when F is 4 and x is null; each of w and P is skipped when null, and both
        // run before the launch.
        c5.a_2 a_2Var = adOverlayInfoParcel.w;
        if (a_2Var != null) {
            a_2Var.C();
        }
        z70 z70Var = adOverlayInfoParcel.P;
        if (z70Var != null) {
            z70Var.I();
        }
        Activity h10 = adOverlayInfoParcel.y.h();
        zzc zzcVar = adOverlayInfoParcel.v;
        // The activity from y is used only when launcher data exists, its E is set and h()
        // returned non-null; otherwise the caller's context is used.
        Context target = zzcVar != null && zzcVar.E && h10 != null ? h10 : context;
        OverlayLauncher overlayLauncher = n_2.C.a;
        // A null zzc makes launchOverlayIntent log and return false; D of zzc is passed only when
        // zzc exists.
        launchOverlayIntent(target, zzcVar, adOverlayInfoParcel.D, zzcVar != null ? zzcVar.D : null,
                wc0Var, adOverlayInfoParcel.L);
    }

    /**
     * Returns whether the launch counts as success. With z9 false the intent is started directly:
     * true and T(true) on success, false and T(false) when no activity matches. With z9 true only
     * the data URI and bundle reach K, its int result goes to a_2Var.u, and the method returns
     * true only when that result is 5.
     */
    public static final boolean launchIntent(Context context, Intent intent,
            e5.c_2 c_2Var, e5.a_2 a_2Var, boolean z9, wc0 wc0Var, String str,
            Bundle bundle) {
        int i10;
        if (!z9) {
            try {
                String valueOf = String.valueOf(intent.toURI());
                // The builder is presized with 21, the exact length of "Launching an intent: ",
                // plus the URI text length.
                g0_2.l(new StringBuilder(valueOf.length() + 21).append("Launching an intent: ").append(valueOf).toString());
                uk ukVar = yk.qe;
                if (((Boolean) s_2.e.c.a(ukVar)).booleanValue()) {
                    l0_2 l10 = n_2.C.c;
                    l0_2.w(context, intent, wc0Var, str);
                } else {
                    l0_2 l11 = n_2.C.c;
                    l0_2.u(context, intent);
                }
                // c_2Var.i() runs only after the start call returned without throwing, so a failed
                // launch never reports it.
                if (c_2Var != null) {
                    c_2Var.i();
                }
                if (a_2Var != null) {
                    a_2Var.T(true);
                }
                return true;
            } catch (ActivityNotFoundException e10) {
                g5.h.g(e10.getMessage());
                if (a_2Var != null) {
                    a_2Var.T(false);
                }
                return false;
            }
        }
        Uri data = intent.getData();
        try {
            i10 = n_2.C.c.K(context, data, bundle);
            if (c_2Var != null) {
                c_2Var.i();
            }
        } catch (ActivityNotFoundException e11) {
            g5.h.g(e11.getMessage());
            // 6 is not 5, so a missing activity makes the method return false while a_2Var.u still
            // receives the code.
            i10 = 6;
        }
        if (a_2Var != null) {
            a_2Var.u(i10);
        }
        return i10 == 5;
    }

    /**
     * Returns false without launching when zzc is null, when w holds no URL, or when z lacks a
     * slash. An Intent already present in C is launched unchanged and skips all the field parsing
     * below, including the n5 and m5 extras.
     */
    public static final boolean launchOverlayIntent(Context context, zzc zzcVar,
            e5.c_2 c_2Var, e5.a_2 a_2Var, wc0 wc0Var, String str) {
        if (zzcVar == null) {
            g5.h.g("No intent data for launcher overlay.");
            return false;
        }
        // Runs before C is checked, so it happens on both the prebuilt and the built path.
        yk.a(context);
        Intent intent2 = zzcVar.C;
        if (intent2 != null) {
            return launchIntent(context, intent2, c_2Var, a_2Var, zzcVar.E, wc0Var, str, zzcVar.F);
        }
        Intent intent3 = new Intent();
        if (TextUtils.isEmpty(zzcVar.w)) {
            g5.h.g("Open GMSG did not contain a URL.");
            return false;
        }
        if (TextUtils.isEmpty(zzcVar.x)) {
            intent3.setData(Uri.parse(zzcVar.w));
        } else {
            // setDataAndType is used because calling setData and setType separately would let each
            // clear the other.
            intent3.setDataAndType(Uri.parse(zzcVar.w), zzcVar.x);
        }
        intent3.setAction("android.intent.action.VIEW");
        if (!TextUtils.isEmpty(zzcVar.y)) {
            intent3.setPackage(zzcVar.y);
        }
        if (!TextUtils.isEmpty(zzcVar.z)) {
            // The split stops at the first slash, so "pkg/cls/inner" gives package "pkg" and class
            // "cls/inner"; a value with no slash yields one part and aborts the launch.
            String[] split = zzcVar.z.split("/", 2);
            if (split.length < 2) {
                String valueOf = String.valueOf(zzcVar.z);
                g5.h.g(valueOf.length() != 0 ? "Could not parse component name from open GMSG: ".concat(valueOf) : new String("Could not parse component name from open GMSG: "));
                return false;
            }
            intent3.setClassName(split[0], split[1]);
        }
        String str2 = zzcVar.A;
        if (!TextUtils.isEmpty(str2)) {
            // A non-numeric A is only logged: i10 stays 0 and addFlags(0) changes nothing, so the
            // launch still goes ahead. Example: "12" adds 12, while "abc" adds nothing.
            int i10 = 0;
            try {
                i10 = Integer.parseInt(str2);
            } catch (NumberFormatException unused) {
                g5.h.g("Could not parse intent flags.");
            }
            intent3.addFlags(i10);
        }
        // n5 takes precedence. When it is on, the flag and the custom-tabs opt-out extra are added
        // and m5 is never read; m5 matters only when n5 is off.
        uk ukVar = yk.n5;
        s_2 s_2Var = s_2.e;
        if (((Boolean) s_2Var.c.a(ukVar)).booleanValue()) {
            intent3.addFlags(268435456);
            intent3.putExtra("android.support.customtabs.extra.user_opt_out", true);
        } else {
            uk ukVar2 = yk.m5;
            if (((Boolean) s_2Var.c.a(ukVar2)).booleanValue()) {
                l0_2 l10 = n_2.C.c;
                l0_2.M(context, intent3);
            }
        }
        return launchIntent(context, intent3, c_2Var, a_2Var, zzcVar.E, wc0Var, str, zzcVar.F);
    }

    /**
     * The other two create overloads end up here and ignore their CreationExtras.
     */
    @Override
    public ViewModel create(Class cls) {
        return i6.f_2.d(cls);
    }

    @Override
    public void accept(Object obj, Object obj2) {
        // obj is the connected client and obj2 the source the result goes to. Kind 22 gets
        // location availability: a client passing the B check sends a request carrying a wrapper
        // of the source, and any other client makes a blocking call with its package name and sets
        // the result from the reply. All other kinds pass the source to a binder built with TRUE
        // when B holds, or else send a call and set TRUE right away.
        int i10 = this.kind;
        TaskCompletionSource f_2Var = (TaskCompletionSource) obj2;
        m_2 m_2Var = (m_2) obj;
        switch (i10) {
            case 22:
                zzad_2 zzadVar = new zzad_2(false, null);
                if (m_2Var.B(r6.m_2.e)) {
                    w_2 w_2Var = (w_2) m_2Var.t();
                    o6.h hVar = new o6.h(1, f_2Var);
                    zzee_2 zzeeVar = new zzee_2(5, null, hVar, null, null);
                    Parcel l02 = w_2Var.l0();
                    o6.d_2.b(l02, zzadVar);
                    o6.d_2.b(l02, zzeeVar);
                    w_2Var.L0(l02, 91);
                    break;
                } else {
                    w_2 w_2Var2 = (w_2) m_2Var.t();
                    String packageName = m_2Var.x.getPackageName();
                    Parcel l03 = w_2Var2.l0();
                    l03.writeString(packageName);
                    Parcel F0 = w_2Var2.F0(l03, 34);
                    LocationAvailability locationAvailability = (LocationAvailability) o6.d_2.a(F0, LocationAvailability.CREATOR);
                    // The reply parcel is read completely before it is recycled, and nothing
                    // touches it afterwards.
                    F0.recycle();
                    f_2Var.setResult(locationAvailability);
                    break;
                }
            default:
                if (m_2Var.B(r6.m_2.c)) {
                    w_2 w_2Var3 = (w_2) m_2Var.t();
                    Boolean bool = Boolean.TRUE;
                    o6.g_2 g_2Var = new o6.g_2(bool, f_2Var);
                    Parcel l04 = w_2Var3.l0();
                    int i11 = o6.d_2.a;
                    l04.writeInt(0);
                    l04.writeStrongBinder(g_2Var);
                    w_2Var3.L0(l04, 84);
                } else {
                    w_2 w_2Var4 = (w_2) m_2Var.t();
                    Parcel l05 = w_2Var4.l0();
                    int i12 = o6.d_2.a;
                    l05.writeInt(0);
                    w_2Var4.L0(l05, 12);
                    f_2Var.setResult(Boolean.TRUE);
                }
        }
    }

    @Override
    public Object apply(Object obj) {
        return ((r3_2) obj).b();
    }

    @Override
    public ViewModel create(Class cls, CreationExtras c_2Var) {
        return create(cls);
    }

    @Override
    public ViewModel create(KClass e_2Var, CreationExtras c_2Var) {
        // Converts the Kotlin class to its Java class and goes through the two-argument overload,
        // which reaches create(Class).
        return create(JvmClassMappingKt.getJavaClass(e_2Var), c_2Var);
    }

    @Override
    public p2.b_2 d(w6_2 adRequestHolder) {
        // Unpacks the holder's w, x, y and v into a new q2.e_2; w, x and y are cast to Context,
        // String and a6.j_2, so a field of another type throws ClassCastException.
        return new q2.e_2((Context) adRequestHolder.w,
                (String) adRequestHolder.x, (a6.j_2) adRequestHolder.y, adRequestHolder.v);
    }

    @Override
    public void e(Bundle bundle) {
    }

    @Override
    public long getTime() {
        // Time since boot, including deep sleep, which wall-clock changes don't affect, unlike the
        // WallTimeClock built in get().
        return SystemClock.elapsedRealtime();
    }

    public float getDefaultScale(float f10) {
        // The argument is ignored and the scale is always 1.
        return 1.0f;
    }

    @Override
    public Object get() {
        // Kind 15 returns a new f6.a_2 over a fresh single-thread executor on each call. Every
        // other kind builds a per-priority config map: DEFAULT with 30000 and 86400000, HIGHEST
        // with 1000 and 86400000, and VERY_LOW with 86400000 for both plus the DEVICE_IDLE flag.
        // That map is wrapped with a wall clock.
        switch (this.kind) {
            case 15:
                return new f6.a_2(1, Executors.newSingleThreadExecutor());
            default:
                WallTimeClock wallClock = new WallTimeClock();
                HashMap hashMap = new HashMap();
                Set flags = Collections.EMPTY_SET;
                if (flags == null) {
                    throw new NullPointerException("Null flags");
                }
                q4.c_2 defaultConfig = new q4.c_2(30000L, 86400000L, flags);
                hashMap.put(Priority.DEFAULT, defaultConfig);
                if (flags == null) {
                    throw new NullPointerException("Null flags");
                }
                q4.c_2 highestConfig = new q4.c_2(1000L, 86400000L, flags);
                hashMap.put(Priority.HIGHEST, highestConfig);
                if (flags == null) {
                    throw new NullPointerException("Null flags");
                }
                Set idleFlags = Collections.unmodifiableSet(new HashSet(Arrays.asList(SchedulerConfig.Flag.DEVICE_IDLE)));
                if (idleFlags == null) {
                    throw new NullPointerException("Null flags");
                }
                q4.c_2 veryLowConfig = new q4.c_2(86400000L, 86400000L, idleFlags);
                hashMap.put(Priority.VERY_LOW, veryLowConfig);
                // Every Priority constant needs an entry. Adding a constant without a put above
                // makes every call throw.
                if (hashMap.keySet().size() < Priority.values().length) {
                    throw new IllegalStateException("Not all priorities have been configured");
                }
                new HashMap();
                return new q4.b_2(wallClock, hashMap);
        }
    }

    @Override
    public j0_2 h(Context context, String str, i6.b_2 b_2Var) {
        // a is checked first: any nonzero a sets c to -1 and returns without calling d. Only when
        // a is 0 is d called with true, and a nonzero b then sets c to 1. Example: a=0, b=3 gives
        // c=1, while a=2 gives c=-1 and leaves b unset.
        j0_2 j0_2Var = new j0_2();
        j0_2Var.a = b_2Var.e(context, str);
        if (j0_2Var.a != 0) {
            j0_2Var.c = -1;
            return j0_2Var;
        }
        j0_2Var.b = b_2Var.d(context, str, true);
        if (j0_2Var.b != 0) {
            j0_2Var.c = 1;
        }
        return j0_2Var;
    }

    @Override
    public void j(Object obj) {
        ((r6.f_2) obj).getClass();
    }

    @Override
    public Task then(Object obj) {
        // The incoming value is ignored; every continuation resolves to an already-completed task
        // holding TRUE.
        return Tasks.forResult(Boolean.TRUE);
    }

    @Override
    public void m(int i10, Object obj) {
        // Code 9 and unknown codes map to an empty string. Only codes 6, 7 and 8 are logged, as
        // errors with obj cast to Throwable, so for them obj must be a Throwable or null; every
        // other code is dropped silently.
        String str;
        switch (i10) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 9:
            default:
                str = "";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        if (i10 == 6 || i10 == 7 || i10 == 8) {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        }
    }

    @Override
    public WindowInsetsCompat p(View view, WindowInsetsCompat windowInsetsCompat,
            qk0 accumulator) {
        int i10;
        int i11;
        int i12;
        // Adds this pass's insets to the running totals in the accumulator, so each call stacks
        // onto the stored padding rather than replacing it. With layout direction 1
        // (right-to-left) the right inset goes to the start side a and the left inset to the end
        // side c. Example: left 10 and right 20 in RTL add 20 to a and 10 to c. b is never
        // changed.
        i10 = accumulator.d;
        accumulator.d = windowInsetsCompat.getSystemWindowInsetBottom() + i10;
        boolean z9 = view.getLayoutDirection() == 1;
        i11 = windowInsetsCompat.getSystemWindowInsetLeft();
        int i13 = windowInsetsCompat.getSystemWindowInsetRight();
        i12 = accumulator.a;
        accumulator.a = i12 + (z9 ? i13 : i11);
        accumulator.c += z9 ? i11 : i13;
        view.setPaddingRelative(accumulator.a, accumulator.b, accumulator.c, accumulator.d);
        return windowInsetsCompat;
    }

    // Syncs the card's background drawable with the given value and the card's padding settings, then applies the content padding.
    public void updateCardPadding(l3.k_2 cardRef, float newRadius) {
        s.a_2 cardBack = (s.a_2) ((Drawable) cardRef.w);
        CardView cardView = (CardView) cardRef.x;
        boolean needsBackgroundPadding = cardView.getUseCompatPadding();
        boolean antiAliasing = cardView.getPreventCornerOverlap();
        // Comparing first skips b(null) and the redraw when radius, compat padding and overlap
        // already match e, f and g.
        if (newRadius != cardBack.e || cardBack.f != needsBackgroundPadding || cardBack.g != antiAliasing) {
            cardBack.e = newRadius;
            cardBack.f = needsBackgroundPadding;
            cardBack.g = antiAliasing;
            cardBack.b(null);
            cardBack.invalidateSelf();
        }
        // Without compat padding the content padding is zeroed and the size calculation below is
        // skipped.
        if (!cardView.getUseCompatPadding()) {
            cardRef.C(0, 0, 0, 0);
            return;
        }

        Drawable bg = (Drawable) cardRef.w;
        s.a_2 cardBg = (s.a_2) bg;
        float radius = cardBg.e;
        float elevation = cardBg.a;
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        // The s.b_2 results are rounded up, so 4.2 becomes 5; h10 goes to both sides and v10 to
        // top and bottom, in C's order (h, v, h, v).
        int h10 = (int) Math.ceil(s.b_2.a(radius, elevation, preventCornerOverlap));
        int v10 = (int) Math.ceil(s.b_2.b(radius, elevation, preventCornerOverlap));
        cardRef.C(h10, v10, h10, v10);
    }
}
