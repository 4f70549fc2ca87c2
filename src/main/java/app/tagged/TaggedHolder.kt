/*
 * Dispatches many unrelated callback roles through one class: each instance carries an integer
 * type tag and a single target object, and every interface method casts target to the class that
 * role needs and delegates to it. A handful of methods (get, onCanceled, dispatchEvent, toString)
 * also branch on type, while the rest assume the matching target without checking. An instance
 * built for one role therefore works only for that role's methods, and calling any other method
 * fails with a ClassCastException. The secondary constructors fix the tag for common targets, and
 * parse builds the consent-state variant.
 */
package app.tagged

import ads.AdsRemote
import ads.AdsRemoteProxy
import android.content.ClipData
import android.content.IntentFilter
import android.graphics.Rect
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.os.RemoteException
import android.text.TextUtils
import android.view.ContentInfo
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import holder.ContextHolder as ContextProvider
import android.os.CancellationSignal
import collectors.SafeStreamCollector
import com.google.android.gms.internal.ads.lr
import com.google.android.gms.internal.ads.qk0
import com.google.android.gms.internal.ads.sg
import com.google.android.gms.internal.ads.w6_2
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import components.RuntimeComponent
import entries.EntryRequest
import entries.EntryResult
import entries.EntryStore
import events.LogEventTask
import androidx.core.graphics.Insets
import javax.inject.Provider
import insetlisteners.PaddingInsetsListener
import com.google.android.gms.common.api.internal.ListenerHolders
import kotlin.coroutines.coroutineContext
import measurement.ConsentSettings
import measurement.ConsentState
import app.core.dispatch.EventRecorder
import measurement.LogBridge
import measurement.MeasurementFlags
import measurement.MeasurementRuntime
import measurement.MeasurementService
import notifiers.ListenerNotifier
import biometric.TextUpdateOwner as PromptDialogFragment
import com.google.android.datatransport.runtime.dagger.internal.Factory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.google.android.gms.tasks.OnCanceledListener
import tasks.PendingTask
import tasks.TaskSource
import transitions.TransitionHandle
import updates.UpdateListenerRegistry
import viewcompat.ContentInfoAccess
import viewcompat.WindowInsetsControllerImpl
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import viewpaging.PagerAccessibilityProvider
import widgets.ButtonSize
import androidx.core.view.accessibility.AccessibilityViewCommand

/**
 * Holder whose behaviour is chosen by [type]; [target] is the object each behaviour works on.
 */
class TaggedHolder(
    @JvmField val type: Int,
    @JvmField val target: Any?,
) : Provider<Any?>, OnCanceledListener, Observer<Any?>, AccessibilityViewCommand, CancellationSignal.OnCancelListener, Factory<Any?>, ListenerNotifier,
    ContentInfoAccess, OnSuccessListener<Any?>, ButtonSize, OnApplyWindowInsetsListener, Flow<Any?>, PaddingInsetsListener {

    /**
     * Tag 21 gets a fresh PendingTask as its target, and every other tag gets an empty mutable
     * set, so a holder made this way always has a non-null target.
     */
    constructor(type: Int) : this(
        type,
        when (type) {
            21 -> PendingTask()
            else -> mutableSetOf<Any?>()
        },
    )

    /**
     * On API 30 and above the target is a WindowInsetsControllerImpl bound to the view, and below
     * that it is a TaggedWrapper around the same view; both use tag 18, while the holder itself
     * uses 16.
     */
    constructor(view: View) : this(
        16,
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsControllerImpl(18, view).also { it.view = view }
        } else {
            TaggedWrapper(18, view)
        },
    )

    /**
     * Shares tag 16 with the view constructor, but the impl starts with no view and has the
     * platform controller assigned after construction.
     */
    constructor(windowInsetsController: WindowInsetsController) : this(
        16,
        WindowInsetsControllerImpl(18, null).also { it.controller = windowInsetsController },
    )

    /**
     * Tag 20 makes the holder a Flow whose collect runs this block.
     */
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(20, block)

    /**
     * Tag 15 makes toString print the ContentInfoCompat form.
     */
    constructor(info: ContentInfo) : this(15, info)

    /**
     * Only tag 6 expects target to be another holder wrapping a ContextProvider; every other tag
     * reads the context straight from target.
     */
    override fun get(): Any? = when (type) {
        6 -> {
            val context = ((target as TaggedHolder).target as ContextProvider).context
            // These values are built but never used.
            "UID: [" + Process.myUid() + "]  PID: [" + Process.myPid() + "] " + "AppUpdateListenerRegistry"
            IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS")
            val registry = UpdateListenerRegistry()
            HashSet<Any?>()
            context.applicationContext
            registry
        }
        else -> (target as ContextProvider).context
    }

    /**
     * The clip, flags, source and wrapped accessors all assume target is a ContentInfo, as set by
     * the ContentInfo constructor.
     */
    override fun getClip(): ClipData = (target as ContentInfo).clip

    /**
     * Wraps the downstream collector together with the caller's coroutine context, runs the stored
     * block with that wrapper as receiver, and releases the wrapper in finally, so release happens
     * even when the block throws or is cancelled.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val safeCollector = SafeStreamCollector(collector, coroutineContext)
        try {
            @Suppress("UNCHECKED_CAST")
            (target as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
        } finally {
            safeCollector.release()
        }
    }

    /**
     * Reads the current page from the view passed in but moves the provider's pager, one page
     * forward with smooth scrolling (page 2 becomes 3), and only while user input is enabled; it
     * returns true even when nothing moved.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val pager: ViewPager2 = view as ViewPager2
        val provider = target as PagerAccessibilityProvider
        val item = pager.currentItem + 1
        val viewPager = provider.viewPager as ViewPager2
        if (viewPager.isUserInputEnabled) {
            viewPager.setCurrentItem(item, true)
        }
        return true
    }

    /**
     * Width and height both equal collapsedSize, so the collapsed button is square.
     */
    override fun getHeight(): Int = (target as ExtendedFloatingActionButton).collapsedSize

    override fun getFlags(): Int {
        return (target as ContentInfo).flags
    }

    /**
     * Integer division centres the icon, rounding down: collapsedSize 56 and iconSize 24 give 16,
     * and 57 and 24 also give 16.
     */
    override fun getPaddingStart(): Int = (target as ExtendedFloatingActionButton).run { (collapsedSize - iconSize) / 2 }

    override fun getLayoutParams(): ViewGroup.LayoutParams {
        val button = target as ExtendedFloatingActionButton
        return ViewGroup.LayoutParams(button.collapsedSize, button.collapsedSize)
    }

    override fun getWidth(): Int = (target as ExtendedFloatingActionButton).collapsedSize

    override fun getPaddingEnd(): Int = (target as ExtendedFloatingActionButton).run { (collapsedSize - iconSize) / 2 }

    /**
     * Completes the current-location task with the newest location, which is the last entry, or
     * null when the result is empty, and then unregisters the listener under the
     * "GetCurrentLocation" key. Because the result is set first, a RemoteException from unregister
     * is swallowed without affecting the task.
     */
    override fun notifyListener(listener: Any?) {
        val result = target as LocationResult
        val request = listener as CurrentLocationListener
        val taskSource = request.taskSource
        val locations = result.locations
        val size = locations.size
        val location: Location? = if (size == 0) {
            null
        } else {
            locations[size - 1]
        }
        taskSource.setResult(location)
        try {
            request.client.unregister(ListenerHolders.createListenerKey(request, "GetCurrentLocation"), false, TaskSource())
        } catch (e: RemoteException) {
        }
    }

    override fun getWrapped(): ContentInfo = target as ContentInfo

    override fun getSource(): Int = (target as ContentInfo).source

    /**
     * Removing the pending reset before reposting it keeps only one reset queued, so each new
     * message restarts the 2000 ms countdown. The text is set only if the message view exists, but
     * the reset is rescheduled either way.
     */
    override fun onChanged(arg: Any?) {
        val sequence = arg as CharSequence?
        val fragment = target as PromptDialogFragment
        val handler = fragment.handler
        val resetTask = fragment.resetRunnable
        handler.removeCallbacks(resetTask)
        val textView = fragment.messageView
        if (textView != null) {
            textView.text = sequence
        }
        handler.postDelayed(resetTask, 2000L)
    }

    /**
     * The call with true and the lookup run under the store's lock as a single step. A missing
     * entry returns null, and a found one is wrapped in a new EntryResult.
     */
    fun findEntry(): EntryResult? {
        val manager = target as w6_2
        val store = manager.y as EntryStore
        val entry = synchronized(store) {
            manager.e(true)
            store.find((manager.w as EntryRequest).key)
        }
        if (entry != null) {
            return EntryResult(entry)
        }
        return null
    }

    /** Logs [message] at [level], choosing the logger call by the number of [args]. */
    fun logAtLevel(level: Int, message: String, args: List<*>, fromService: Boolean, monitored: Boolean) {
        val component: RuntimeComponent = target as LogBridge
        val logger = (component.runtime as MeasurementRuntime).logger
        MeasurementRuntime.requireInitialized(logger)
        // Level 1 maps to debug, 2 to the error family, 4 to verbose and 5 to the warning family,
        // and 3 or any other value falls back to info. For levels 2 and 5, fromService takes
        // priority over monitored.
        val sink: lr = when (level - 1) {
            0 -> logger.debug
            1 -> if (fromService) {
                logger.serviceError
            } else if (!monitored) {
                logger.unmonitoredError
            } else {
                logger.error
            }
            3 -> logger.verbose
            4 -> if (fromService) {
                logger.serviceWarning
            } else if (!monitored) {
                logger.unmonitoredWarning
            } else {
                logger.warning
            }
            else -> logger.info
        }
        // With zero or more than three args only the message is passed, so any arguments after the
        // third are dropped.
        when (args.size) {
            1 -> sink.g(args[0], message)
            2 -> sink.h(args[0], args[1], message)
            3 -> sink.i(message, args[0], args[1], args[2])
            else -> sink.f(message)
        }
    }

    override fun onCancel() {
        (target as TransitionHandle).cancel()
    }

    /**
     * Tag 1 sends transaction code 2 through the remote proxy and recycles the parcel in finally,
     * ignoring a RemoteException. Every other tag cancels the task of the TaskSource target.
     */
    override fun onCanceled() {
        when (type) {
            1 -> {
                val remote = target as AdsRemote
                try {
                    val proxy: sg = remote as AdsRemoteProxy
                    val parcel = proxy.l0()
                    try {
                        proxy.w.transact(2, parcel, null, 1)
                    } finally {
                        parcel.recycle()
                    }
                } catch (e: RemoteException) {
                }
            }
            else -> (target as TaskSource).task.cancel()
        }
    }

    override fun onSuccess(result: Any?) {
        (target as (Any?) -> Any?).invoke(result)
    }

    /**
     * An explicit true for an edge pads by its inset and an explicit false pads by 0. A null flag
     * pads only when DockedToolbarLayout.a accepts that gravity and the toolbar fits system
     * windows. When both flags are explicitly false, the insets come back untouched.
     */
    override fun onApplyInsets(view: View, insets: WindowInsetsCompat, padding: qk0): WindowInsetsCompat {
        val toolbar = target as DockedToolbarLayout
        val padBottom: Boolean? = toolbar.w
        val padTop: Boolean? = toolbar.v
        if (padTop != null && padBottom != null && !padTop && !padBottom) {
            return insets
        }
        val systemInsets = insets.getInsets(655)
        val bottomInset = systemInsets.bottom
        val topInset = systemInsets.top
        val layoutParams = view.layoutParams
        val defaultTop = if (DockedToolbarLayout.a(toolbar, layoutParams, Gravity.TOP) && padTop == null &&
            toolbar.fitsSystemWindows
        ) topInset else 0
        val defaultBottom = if (DockedToolbarLayout.a(toolbar, layoutParams, Gravity.BOTTOM) && padBottom == null &&
            toolbar.fitsSystemWindows
        ) bottomInset else 0
        val bottomPadding = if (padBottom != null) {
            if (!padBottom) 0 else bottomInset
        } else {
            defaultBottom
        }
        val topPadding = if (padTop != null) {
            if (!padTop) 0 else topInset
        } else {
            defaultTop
        }
        // The two sums become the top and bottom arguments of setPaddingRelative. With padTop null
        // and not docked at the top, and padBottom true with a bottom inset of 48, only the bottom
        // grows, by 48. The insets are returned without being consumed.
        padding.b += topPadding
        padding.d += bottomPadding
        view.setPaddingRelative(
            padding.a,
            padding.b,
            padding.c,
            padding.d
        )
        return insets
    }

    /** Handles an event for [appId]; the client side only accepts events without an app id. */
    fun dispatchEvent(appId: String?, params: Bundle?, eventName: String?) {
        // Tag 12 is the client path, which rejects any non-empty appId and otherwise records an
        // "_err" event with origin "auto". The service path logs an error when appId is empty and
        // the runtime exists, and otherwise queues a LogEventTask on the scheduler.
        when (type) {
            12 -> {
                val recorder = target as EventRecorder
                if (!TextUtils.isEmpty(appId)) {
                    throw IllegalStateException("Unexpected call on client side")
                }
                recorder.logEventInternal("auto", "_err", params, true, true, System.currentTimeMillis())
            }
            else -> {
                val service = target as MeasurementService
                if (TextUtils.isEmpty(appId)) {
                    val runtime = service.runtime
                    if (runtime != null) {
                        val logger = runtime.logger
                        MeasurementRuntime.requireInitialized(logger)
                        logger.error.g(eventName, "AppId not known when logging event")
                    }
                } else {
                    service.scheduler().post(LogEventTask(this, appId, eventName, params))
                }
            }
        }
    }

    /** Stores [params] as a URI under the [origin] path together with the current time. */
    fun saveParams(origin: String, params: Bundle) {
        // Must run on the scheduler's worker thread. When collection is disabled or the bundle is
        // empty, nothing is written and any previously stored URI and timestamp are kept.
        val runtime = target as MeasurementRuntime
        val scheduler = runtime.scheduler
        val prefs = runtime.preferences
        MeasurementRuntime.requireInitialized(scheduler)
        scheduler.assertOnWorkerThread()
        if (!runtime.isCollectionDisabled()) {
            val uri: String?
            if (params.isEmpty) {
                uri = null
            } else {
                // An empty origin becomes the path "auto", so origin "" with params {a="1"} stores
                // "auto?a=1".
                val path = if (origin.isEmpty()) "auto" else origin
                val builder = Uri.Builder()
                builder.path(path)
                for (key in params.keySet()) {
                    builder.appendQueryParameter(key, params.getString(key))
                }
                uri = builder.build().toString()
            }
            if (!TextUtils.isEmpty(uri)) {
                MeasurementRuntime.requireCreated(prefs)
                prefs.storedUri.set(uri)
                prefs.storedTimestamp.set(System.currentTimeMillis())
            }
        }
    }

    /**
     * Creates the rect on first use, records the system window insets in it and hands the insets
     * to the layout. Drawing is skipped when there are no insets or layout.v is null, and the
     * system window insets are consumed so child views do not receive them.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val layout = target as ScrimInsetsFrameLayout
        if (layout.w == null) {
            layout.w = Rect()
        }
        val rect = layout.w
        val left = insets.systemWindowInsetLeft
        val impl = insets
        rect.set(left, insets.systemWindowInsetTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
        layout.e(insets)
        layout.setWillNotDraw(impl.getSystemWindowInsets() == Insets.NONE || layout.v == null)
        layout.postInvalidateOnAnimation()
        return impl.consumeSystemWindowInsets()
    }

    override fun toString(): String = when (type) {
        15 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
        else -> super.toString()
    }

    /**
     * Expired only when a timestamp exists and the elapsed time strictly exceeds the configured
     * TTL: stored 1000, now 5000 and TTL 3000 give 4000 > 3000, which is true, while an elapsed
     * time equal to the TTL is not expired.
     */
    fun isStoredParamsExpired(): Boolean {
        if (hasStoredParams()) {
            val runtime = target as MeasurementRuntime
            val currentTimeMillis = System.currentTimeMillis()
            val prefs = runtime.preferences
            MeasurementRuntime.requireCreated(prefs)
            if (currentTimeMillis - prefs.storedTimestamp.get() >
                runtime.config.getLong(null, MeasurementFlags.storedParamsTtl)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * A timestamp of 0 or less counts as nothing stored, and saveParams writes a positive current
     * time alongside the URI.
     */
    fun hasStoredParams(): Boolean {
        val prefs = (target as MeasurementRuntime).preferences
        MeasurementRuntime.requireCreated(prefs)
        return prefs.storedTimestamp.get() > 0L
    }

    companion object {

        /** Wraps the consent state for a single-character [value], or the uninitialized state otherwise. */
        @JvmStatic
        fun parse(value: String?): TaggedHolder {
            // Null, empty or multi-character strings all yield UNINITIALIZED, and the result is
            // always wrapped with tag 10.
            val state = if (!TextUtils.isEmpty(value) && value!!.length <= 1) {
                ConsentSettings.stateFromChar(value[0])
            } else {
                ConsentState.UNINITIALIZED
            }
            return TaggedHolder(10, state)
        }
    }
}
