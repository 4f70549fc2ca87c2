/*
 * TaggedWrapper is one class that plays many unrelated roles, picked by the integer tag given at
 * construction and backed by the single value field. Each method casts value to the type its role
 * expects. Its roles include Provider factories, a biometric icon observer, keyboard show and hide
 * helpers, task-failure forwarding, analytics session tracking, a consent-source map, a
 * ContentInfo builder, a location remote call, a cached-settings reader and Coil memory-cache key
 * and lookup logic. A caller must build the wrapper with the tag and value that match the methods
 * it will call. No state is shared beyond tag and value.
 */
package app.tagged

import android.app.ActivityManager
import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.lifecycle.Observer

import coil.memory.MemoryCache.Key

import com.google.android.gms.internal.ads.mt
import com.google.android.gms.internal.ads.qt1
import com.google.android.gms.internal.ads.sg
import com.google.android.gms.internal.ads.uk
import com.google.android.gms.internal.ads.yk
import com.google.android.gms.internal.ads.zl
import com.google.android.gms.internal.location.zzee_2 as zzee
import com.google.android.gms.internal.location.zzei_2 as zzei
import com.google.android.gms.location.LastLocationRequest
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.garlevel.edgelighting.R

import java.io.File
import java.io.FileInputStream
import java.util.EnumMap
import java.util.Objects

import org.json.JSONObject

import adcallback.LoadCallback
import adrequest.AdRequestData
import ads.rewarded.s_2
import adsutil.AdExecutors
import adtasks.AdLoadTask

import biometric.AnimationHelper
import biometric.TextUpdateOwner

import common.IoHelpers

import config.ConfigStore

import content.ContentInfoBuilder
import content.ContentInfoHelper
import content.ContentInfoHolder

import contentcompat.ContentUriPayload

import coil.decode.DataSource

import coil.decode.DecodeUtils

import coil.size.Dimension

import eventstore.EventsDatabaseHelper

import textstyle.FontCallback

import holder.ValueHolder

import imageloader.ImageLoaderCore
import coil.EventListener

import coil.request.SuccessResult
import coil.request.ImageRequest
import coil.request.Options

import imageutil.RequestUtils

import javax.inject.Provider

import interceptor.LoaderChain

import keyboard.ViewTask

import coil.key.Keyer

import locationfeatures.LocationFeatures


import coil.memory.MemoryCache
import memorycache.MemoryCacheStore
import memorycache.WeakEntry


import persistence.StorageDirs


import com.google.android.gms.common.api.internal.RemoteCall

import requests.RequestService

import runtime.ConfigClient
import runtime.ContentUriRecord
import runtime.SessionData
import runtime.SessionHolder

import screens.ScreenController

import coil.size.Scale
import coil.size.Size

import support.ValueCallback

import tasks.TaskSource as TaskResultSink

import textstyle.TextAppearanceHolder

import weakcache.WeakCacheStore

import app.core.dispatch.ConsentSource
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import app.core.dispatch.EventRecorder
import app.core.dispatch.MeasurementLogger
import app.core.dispatch.MeasurementService
import app.core.dispatch.MeasurementSettings
import app.core.dispatch.ServiceRegistry
import app.core.dispatch.SessionTracker

/**
 * Several interfaces are implemented at once so one class can be passed wherever any of these
 * callbacks is needed. Only the method matching the constructed role works on a given instance.
 */
class TaggedWrapper : RemoteCall<Any, Any>,
    OnCompleteListener<Any?>,
    Observer<Any?>,
    Provider<Any?>, ValueCallback, ContentInfoBuilder, FontCallback {
    /**
     * Fixed at construction. get, accept and toString branch on it. The other methods assume their
     * matching tag only through the cast of value.
     */
    @JvmField
    val tag: Int
    /**
     * Holds the role's payload. Calling a method meant for another role usually fails with
     * ClassCastException on the cast, or with NullPointerException where the cast allows null.
     */
    @JvmField
    var value: Any? = null

    /**
     * Only tag 12 gets a default value, an empty consent map, so that setSource and toString work
     * without a separate map argument.
     */
    constructor(tag: Int) {
        this.tag = tag
        if (tag == 12) {
            value = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        }
    }

    constructor(tag: Int, value: Any?) {
        this.tag = tag
        this.value = value
    }

    /**
     * Stores the MeasurementService under tag 14, which isDebugLoggable reads.
     */
    constructor(location: ServiceRegistry, forum: MeasurementService) : this(14, forum) {}

    /**
     * Copies the given map into a fresh EnumMap rather than keeping the caller's instance. Later
     * setSource calls therefore leave the argument untouched.
     */
    constructor(download: EnumMap<ConsentType, ConsentSource>) : this(12, null) {
        value = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        (value as EnumMap<ConsentType, ConsentSource>?)!!.putAll(download)
    }

    /**
     * The ImageLoaderCore under tag 21 is what newCacheKey and getCachedValue read their keyers
     * and memory cache from.
     */
    constructor(dsl: ImageLoaderCore, extensions: RequestService) : this(21, dsl) {}

    /**
     * Tag 16 points at the settings JSON file under the app's files directory. readCachedSettings
     * opens that file.
     */
    constructor(api: StorageDirs) : this(16, File(api.filesDir as File, "com.crashlytics.settings.json")) {}

    /**
     * On API 25 and above the payload is a ContentUriPayload; below that a ContentUriRecord is
     * built from the same three arguments plus 14.
     */
    constructor(key: Uri, version: ClipDescription, value: Uri) : this(20, null) {
        this.value = if (Build.VERSION.SDK_INT >= 25) ContentUriPayload(key, version, value) else ContentUriRecord(key, version, value, 14)
    }

    /**
     * The stored value is whatever qt1.p returns for the clip and the int. The ContentInfo.Builder
     * methods cast value to that builder type.
     */
    constructor(o: ClipData, surf: Int) : this(17, qt1.p(o, surf)) {}

    /**
     * Only tags 6 and 7 are matched; every other tag falls through to the events database, so
     * value must then be a Provider yielding a Context.
     */
    override fun get(): Any {
        return when (tag) {
            6 -> ConfigClient((value as ValueHolder).value as ConfigStore)
            7 -> SessionHolder((value as Provider<*>).get() as SessionData)
            else -> {
                val context = (value as Provider<*>).get() as Context
                // The database is opened with the helper's own schema constant, so the version
                // cannot drift from what EventsDatabaseHelper expects.
                val intValue = EventsDatabaseHelper.SCHEMA_VERSION
                EventsDatabaseHelper(intValue, context, "com.google.android.datatransport.events")
            }
        }
    }

    /**
     * Reacts to a new icon state for the fingerprint dialog whose TextUpdateOwner is held in
     * value. The pending reset callback is cancelled first and reposted at the end. Each state
     * change therefore restarts the 2000 ms countdown.
     */
    override fun onChanged(o: Any?) {
        val integer = o as Int?
        val str = value as TextUpdateOwner
        val audioFragment: Handler = str.handler
        val sensor = str.resetRunnable
        audioFragment.removeCallbacks(sensor)
        // A null state throws here, after the reset callback was already removed and before any
        // view is touched.
        val newTheme: Int = integer!!
        val disable = str.iconView
        if (disable != null) {
            // The drawable depends on the transition from the stored state to the new one. For
            // example, 0→1 and 1→3 show the fingerprint icon and 1→2 shows the error icon. Any
            // other pair leaves the icon and the stored state as they were.
            val thumb: Int = str.iconState.current
            val context = str.getContextOrNull()
            var button: Drawable? = null
            // Without a context no drawable is loaded, so the icon and stored state stay
            // unchanged. The text colour below is still applied.
            if (context == null) {
                Log.w("FingerprintFragment", "Unable to get asset. Context is null.")
            } else if (thumb == 0 && newTheme == 1) {
                button = context.getDrawable(R.drawable.fingerprint_dialog_fp_icon)
            } else if (thumb == 1 && newTheme == 2) {
                button = context.getDrawable(R.drawable.fingerprint_dialog_error)
            } else if (thumb == 2 && newTheme == 1 || thumb == 1 && newTheme == 3) {
                button = context.getDrawable(R.drawable.fingerprint_dialog_fp_icon)
            }
            if (button != null) {
                disable.setImageDrawable(button)
                // The icon animates only on the 1→2 and 2→1 transitions. For example, 0→1 sets the
                // icon without animating it.
                if (thumb != 0 || newTheme != 1) {
                    if (thumb == 1 && newTheme == 2 || thumb == 2 && newTheme == 1) {
                        AnimationHelper.start(button)
                    }
                }
                // The state advances only when a drawable was chosen. A repeated state such as 1→1
                // therefore keeps the old value.
                str.iconState.current = newTheme
            }
        }
        val popWindow: TextView? = str.messageView
        if (popWindow != null) {
            // State 2 is shown in the error colour. Every other state uses the normal colour.
            popWindow.setTextColor(if (newTheme == 2) str.errorColor else str.normalColor)
        }
        // Reposted even when no icon view exists, so the reset still fires 2000 ms after the last
        // change.
        audioFragment.postDelayed(sensor, 2000L)
    }

    /**
     * Forwards a change notification to the host of the ScreenController held in value.
     */
    fun notifyHost() {
        val request = value as ScreenController
        request.host.notifyChanged()
    }

    override fun onFontRetrieved(e: Typeface?) {
        val artist = value as TextAppearanceHolder
        // The text view is refreshed only when applyTypeface reports that the typeface was taken.
        // A null typeface is passed straight through.
        if (artist.applyTypeface(e)) {
            artist.refresh(false)
        }
    }

    /**
     * The flags, link URI and extras setters all delegate to the ContentInfo.Builder held in
     * value. build then wraps its result.
     */
    override fun setFlags(i: Int) {
        qt1.y(value as ContentInfo.Builder, i)
    }

    fun showKeyboard() {
        val view = value as View?
        if (view != null) {
            // A text editor, or any view in edit mode, takes focus itself. Otherwise the view that
            // already has focus in the window is used.
            var bar: View? = if (view.isInEditMode || view.onCheckIsTextEditor()) {
                view.requestFocus()
                view
            } else {
                view.rootView.findFocus()
            }
            // If nothing in the window has focus, the root content view is the fallback target.
            if (bar == null) {
                bar = view.rootView.findViewById(android.R.id.content)
            }
            // The task is posted only while the target has window focus. A view in a window that
            // has not yet gained focus gets nothing.
            if (bar != null && bar.hasWindowFocus()) {
                bar.post(ViewTask(bar, 1))
            }
        }
    }

    fun hideKeyboard() {
        // Hides the soft keyboard for the window of the view in value, using flags 0. A null value
        // does nothing.
        val bulkEdit = value as View?
        if (bulkEdit != null) {
            (bulkEdit.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(
                    bulkEdit.windowToken, 0
                )
        }
    }

    override fun onComplete(task: Task<Any?>) {
        // Only failures are forwarded to the TaskResultSink. Successful tasks are ignored here.
        if (!task.isSuccessful) {
            val fragment = value as TaskResultSink
            val exception = task.exception
            // A failed task whose exception is null throws NullPointerException instead of
            // reaching fail.
            Objects.requireNonNull(exception)
            fragment.fail(exception!!)
        }
    }

    override fun setLinkUri(ensureHostExists: Uri) {
        ContentInfoHelper.setLinkUri(value as ContentInfo.Builder, ensureHostExists)
    }

    /**
     * Runs on the worker thread. If the stored session has expired, it marks a new session as
     * pending. It starts that session right away only when the process is in the foreground.
     */
    fun checkForegroundSession() {
        val broadcastIntent = value as SessionTracker
        broadcastIntent.checkOnWorkerThread()
        val listener = broadcastIntent.service as MeasurementService
        val context: MeasurementSettings = listener.settings
        MeasurementService.requireSettings(context)
        // An unexpired session means nothing to do, and the pending flag is left alone.
        if (!context.isSessionExpired(System.currentTimeMillis())) {
            return
        }
        val db = listener.settings
        MeasurementService.requireSettings(db)
        // The pending flag is set before the foreground check. A background process leaves it set,
        // so a later checkSession starts the session.
        db.sessionPending.set(true)
        val report = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(report)
        // 100 is ActivityManager's foreground importance. Any other importance, such as visible or
        // cached, returns without starting a session.
        if (report.importance != 100) {
            return
        }
        val connection = listener.logger
        MeasurementService.requireLogger(connection)
        connection.verbose.log("Detected application was in foreground")
        startSession(System.currentTimeMillis())
    }

    /**
     * True when the logger's tag is loggable at level 3, which is Log.DEBUG.
     */
    fun isDebugLoggable(): Boolean {
        val geoHandler = value as MeasurementService
        val timeout: MeasurementLogger = geoHandler.logger
        MeasurementService.requireLogger(timeout)
        if (Log.isLoggable(timeout.getLogTag(), 3)) {
            return true
        }
        return false
    }

    /**
     * Called with the activity time j in milliseconds. It also requires the tracker to be
     * initialized, which checkForegroundSession does not.
     */
    fun checkSession(j: Long) {
        val broadcastIntent = value as SessionTracker
        broadcastIntent.checkOnWorkerThread()
        broadcastIntent.checkInitialized()
        val manifestReader = broadcastIntent.service as MeasurementService
        val context = manifestReader.settings
        MeasurementService.requireSettings(context)
        // An expired session marks a new one as pending and resets the session manager before the
        // last-active time moves forward.
        if (context.isSessionExpired(j)) {
            MeasurementService.requireSettings(context)
            context.sessionPending.set(true)
            manifestReader.sessionManager().resetSession()
        }
        MeasurementService.requireSettings(context)
        // The last-active time is updated on every call, whether or not the session expired. The
        // next expiry check measures from j.
        context.lastActiveTime.set(j)
        // Starts a session when one was marked pending just above or by an earlier call that did
        // not start it.
        if (context.sessionPending.get()) {
            startSession(j)
        }
    }

    /**
     * Does nothing while the service is disabled. The pending flag then stays set, so a later
     * checkSession retries.
     */
    fun startSession(j: Long) {
        val broadcastIntent = value as SessionTracker
        broadcastIntent.checkOnWorkerThread()
        val listener = broadcastIntent.service as MeasurementService
        if (listener.isEnabled()) {
            val context = listener.settings
            MeasurementService.requireSettings(context)
            context.lastActiveTime.set(j)
            val ttl = SystemClock.elapsedRealtime()
            val intensity = listener.logger
            MeasurementService.requireLogger(intensity)
            intensity.verbose.logValue(ttl, "Session started, time")
            // The session id is j in whole seconds. For example, j = 5432 gives 5. The same value
            // goes into the _sid user property, the stored session id and the _s event.
            val radius = j / 1000
            val timestamp: Long = radius
            val txn: EventRecorder = listener.recorder
            MeasurementService.requireRecorder(txn)
            txn.setUserProperty(j, timestamp, "auto", "_sid")
            MeasurementService.requireSettings(context)
            context.sessionId.set(radius)
            // Pending is cleared before the events are logged, so a repeat checkSession at the
            // same time does not start the session twice.
            context.sessionPending.set(false)
            val interval = Bundle()
            interval.putLong("_sid", radius)
            MeasurementService.requireRecorder(txn)
            txn.logEvent(j, interval, "auto", "_s")
            val geohash = context.referrer.get()
            // The _ssr event is logged only when a referrer string is stored. A null or empty
            // referrer skips it.
            if ((!TextUtils.isEmpty(geohash))) {
                val printer = Bundle()
                printer.putString("_ffr", geohash)
                MeasurementService.requireRecorder(txn)
                txn.logEvent(j, printer, "auto", "_ssr")
            }
        }
    }

    /**
     * Maps a numeric source code to a ConsentSource. For example, 30 gives INITIALIZATION, -10
     * gives MANIFEST, -20 and 0 give API, and -30 gives TCF. Any other code, such as 5, stores
     * UNSET, so it still overwrites an earlier entry.
     */
    fun setSourceFromCode(a: ConsentType, b: Int) {
        val aVar = when (b) {
            30 -> ConsentSource.INITIALIZATION
            -10 -> ConsentSource.MANIFEST
            -20, 0 -> ConsentSource.API
            -30 -> ConsentSource.TCF
            else -> ConsentSource.UNSET
        }
        (value as EnumMap<ConsentType, ConsentSource>?)!![a] = aVar
    }

    /**
     * Overwrites the source for one consent type. This requires the tag 12 map, and a null value
     * throws.
     */
    fun setSource(x: ConsentType, y: ConsentSource) {
        (value as EnumMap<ConsentType, ConsentSource>?)!![x] = y
    }

    override fun setExtras(file_location: Bundle?) {
        ContentInfoHelper.setExtras(value as ContentInfo.Builder, file_location)
    }

    /**
     * Builds the ContentInfo and wraps it twice, first in TaggedHolder and then in
     * ContentInfoHolder.
     */
    override fun build(): ContentInfoHolder {
        return ContentInfoHolder(TaggedHolder((value as ContentInfo.Builder).build()))
    }

    /**
     * The remote call receives the location client and the result sink. Tag 0 asks for the last
     * location using the stored LastLocationRequest. Every other tag treats value as a
     * PendingIntent and sends a location update for it.
     */
    override fun accept(p: Any, client: Any) {
        val resultSink = client as TaskResultSink
        val extension = p as LocationClientImpl
        if (tag == 0) {
            extension.requestLastLocation(value as LastLocationRequest, resultSink)
        } else {
            val pendingIntent = value as PendingIntent
            // Clients that report the STATUS_CALLBACK feature get the request written into a
            // parcel along with a StatusCallbackBinder wrapping the sink. Others go through
            // updateLocation with a LocationCallbackStub.
            if (extension.hasFeature(LocationFeatures.STATUS_CALLBACK)) {
                val output: sg = extension.getService() as LocationService
                val data = zzee(3, null, null, pendingIntent, null)
                val first = StatusCallbackBinder(null, resultSink)
                val downloader = output.l0()
                ParcelHelper.writeParcelable(downloader, data)
                downloader.writeStrongBinder(first)
                output.L0(downloader, 89)
            } else {
                val handlerThread2 = extension.getService() as LocationService
                val second = LocationCallbackStub(null, resultSink)
                handlerThread2.updateLocation(zzei(2, null, null, null, pendingIntent, second, null))
            }
        }
    }

    /**
     * Tag 12 encodes the consent map. Every other tag uses the default Object text.
     */
    override fun toString(): String {
        return when (tag) {
            12 -> {
                // The string is "1" followed by one code per ConsentType in declaration order.
                // With two consent types, the result has three characters.
                val delay = StringBuilder("1")
                for (second in ConsentType.values()) {
                    val source = (value as EnumMap<ConsentType, ConsentSource>?)!![second] ?: ConsentSource.UNSET
                    // Types missing from the map are written with UNSET's code, so the length
                    // never depends on how many entries were set.
                    delay.append(source.code)
                }
                delay.toString()
            }

            else -> {
                super.toString()
            }
        }
    }

    /**
     * Reads the file stored under tag 16. A missing file returns null without logging. An
     * unreadable or malformed file is logged and also returns null.
     */
    fun readCachedSettings(): JSONObject? {
        var receiver: FileInputStream? = null
        try {
            val x = value as File
            if (!x.exists()) {
                return null
            }
            receiver = FileInputStream(x)
            return JSONObject(IoHelpers.streamToString(receiver))
        } catch (c: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", c)
        } finally {
            // Runs on every path, including the early return for a missing file. It closes the
            // stream without letting a close error escape.
            IoHelpers.closeQuietly(receiver, "Error while closing settings cache file.")
        }
        return null
    }

    companion object {
        /**
         * First passes the context to yk.a. When both flag checks return true, the load runs as an
         * AdLoadTask on the background executor and the method returns. Otherwise mt handles the
         * request inline with the callback.
         */
        @JvmStatic
        fun loadAd(context: Context?, adRequest: AdRequestData, group: LoadCallback?) {
            yk.a(context)
            if (zl.j.q() as Boolean) {
                val tc: uk = yk.tc
                if (s_2.e.c.a(tc) as Boolean) {
                    AdExecutors.background.execute(AdLoadTask(context, adRequest, group, 13, false))
                    return
                }
            }
            mt(context, 0, adRequest.request).j(group)
        }

        /**
         * Builds a successful image result straight from a memory-cache hit. It wraps the cached
         * bitmap in a BitmapDrawable and marks the source as MEMORY_CACHE.
         */
        @JvmStatic
        fun createResult(fetchResult: LoaderChain?, mediaListener: ImageRequest, inFlightCount: Key, outFlightCount: MemoryCache.Value): SuccessResult {
            val writer: Bitmap = outFlightCount.bitmap
            val into: Resources = mediaListener.context.getResources()
            val preScaleStartTime: Drawable = BitmapDrawable(into, writer)

            val extras: Map<String, Any?> = outFlightCount.extras

            val key2: Any? = extras.get("coil#disk_cache_key")
            // The disk-cache key is kept only when the extra holds a String. Any other type
            // becomes null.
            val stop_value: String? = if (key2 is String) key2 else null

            val extras_b: Boolean? = (extras.get("coil#is_sampled") as? Boolean)

            val compressedBufferSize: Boolean = extras_b ?: false

            // Without a loader chain the placeholder-cached flag defaults to false, as the sampled
            // flag does above.
            val fontDatabase: Boolean = fetchResult?.isPlaceholderCached ?: false

            val startTime: DataSource = DataSource.MEMORY_CACHE

            return SuccessResult(preScaleStartTime, mediaListener, startTime, inFlightCount, stop_value, compressedBufferSize, fontDatabase)
        }
    }

    /**
     * Builds the memory-cache key for a request. It returns null when no keyer produces a key for
     * the data.
     */
    fun newCacheKey(
        j: ImageRequest,
        data: Any,
        options: Options,
        eventLoopGroup: EventListener
    ): Key? {
        val p: List<*> = j.transformations
        val bar: List<*> = (value as ImageLoaderCore).components.keyers
        var moods: String? = null
        var i2: Int = 0
        val size2: Int = bar.size
        // Keyers are (Keyer, Class) pairs tried in list order. The first whose class accepts the
        // data's runtime class and that returns a non-null key wins. A keyer that returns null
        // lets the search continue.
        while (true) {
            if (i2 >= size2) {
                moods = null
                break
            }
            val state = bar.get(i2) as Pair<*, *>
            @Suppress("UNCHECKED_CAST")
            val parser = state.first as Keyer<Any>
            if ((state.second as Class<*>).isAssignableFrom(data.javaClass)) {
                moods = parser.key(data, options)
                if (moods != null) {
                    break
                }
            }
            i2++
        }
        if (moods == null) {
            return null
        }
        val swipeLayout: Map<*, *> = j.parameters.values()
        val open: Map<*, *> = emptyMap<Any?, Any?>()
        val button: Map<*, *>
        // With no request parameters the key uses the shared empty map. Otherwise a LinkedHashMap
        // keeps the parameters in insertion order.
        if (swipeLayout.isEmpty()) {
            button = open
        } else {
            button = LinkedHashMap<String, String>()
            // Any parameter entry fails the cast to a cache key value.
            val price = swipeLayout.entries.iterator()
            if (price.hasNext()) {
                price.next().value
                throw ClassCastException()
            }
        }
        // With no transformations and no parameters, the key is the keyer's string with empty
        // extras.
        @Suppress("UNCHECKED_CAST")
        if (p.isEmpty() && button.isEmpty()) {
            return Key(moods, open as Map<String, String>)
        }
        @Suppress("UNCHECKED_CAST")
        val mid = button.toMutableMap() as MutableMap<String, String>
        if (!p.isEmpty()) {
            if (p.size > 0) {
                p.get(0)
                throw ClassCastException()
            }
            // Transformations make the target size part of the key. getCachedValue later compares
            // this extra against the requested size.
            mid.put("coil#transformation_size", options.size.toString())
        }
        return Key(moods, mid)
    }

    /**
     * Looks up the memory cache for key. It returns the cached value only when it can serve the
     * requested size and scale, and otherwise returns null.
     */
    fun getCachedValue(
        j: ImageRequest,
        key: Key,
        size2: Size,
        scale: Scale
    ): MemoryCache.Value? {
        // A request with memory-cache reads disabled never hits, even when the bitmap is present.
        if (!j.memoryCachePolicy.readEnabled) {
            return null
        }
        val trans = (value as ImageLoaderCore).memoryCacheLazy.value as MemoryCacheStore?
        var aVar: MemoryCache.Value? = null
        if (trans != null) {
            // The strong cache is checked first. The weak cache is consulted only on a miss.
            aVar = trans.strongCache.get(key)
            if (aVar == null) {
                // Fall back to a weakly held bitmap that is still alive.
                val weakCache: WeakCacheStore = trans.weakCache
                synchronized(weakCache) {
                    val entries = (weakCache.cache as LinkedHashMap<*, *>)[key] as ArrayList<*>?
                    if (entries != null) {
                        val count = entries.size
                        for (i in 0 until count) {
                            val entry = entries[i] as WeakEntry
                            val bitmap = entry.bitmapRef.get() as Bitmap?
                            val candidate: MemoryCache.Value? = if (bitmap != null) {
                                MemoryCache.Value(bitmap, entry.extras)
                            } else {
                                null
                            }
                            if (candidate != null) {
                                aVar = candidate
                                break
                            }
                        }
                        // Counts lookups that found an entry list. Once the count before the
                        // increment reaches 10, cleanUp runs to drop collected references.
                        if (weakCache.operationsSinceCleanUp++ >= 10) {
                            weakCache.cleanUp()
                        }
                    }
                }
            }
        }
        val found: MemoryCache.Value = aVar ?: return null
        val file: Bitmap = found.bitmap
        val relTop: Bitmap.Config? = file.config
        val b: Boolean
        // A bitmap with a null config is checked as ARGB_8888. A config the request does not
        // accept rejects the hit.
        if (RequestService.isConfigValid(j, relTop ?: Bitmap.Config.ARGB_8888)) {
            val isSampled: Boolean = (found.extras.get("coil#is_sampled") as? Boolean) ?: false
            // An original-size request takes only a bitmap that was not sampled down.
            if (size2 == Size.ORIGINAL) {
                b = !isSampled
            } else {
                // When the key carries a transformation size, the hit needs an exact string match
                // with the requested size.
                val proc: String? = key.extras.get("coil#transformation_size") as String?
                if (proc != null) {
                    b = proc == size2.toString()
                } else {
                    // Undefined request dimensions become Int.MAX_VALUE, which the exact branch
                    // below treats as matching any bitmap size.
                    val digits_a: Int = file.width
                    val digits_b: Int = file.height
                    val bound: Dimension? = size2.width
                    val widthPP: Int = if (bound is Dimension.Pixels) bound.px else Int.MAX_VALUE
                    val left: Dimension? = size2.height
                    val heightPP: Int = if (left is Dimension.Pixels) left.px else Int.MAX_VALUE
                    val multiplier: Double = DecodeUtils.computeSizeMultiplier(digits_a, digits_b, widthPP, heightPP, scale)
                    val inexact: Boolean = RequestUtils.allowInexactSize(j)
                    // For inexact requests, the multiplier is capped at 1.0. The hit is accepted
                    // if either scaled side lands within 1 px of the request. For example, a
                    // 200x100 bitmap with multiplier 0.5 against width 100 gives |100 − 100| = 0.
                    // In exact mode each defined side must lie within 1 px, so 101x100 matches
                    // 100x100.
                    b = if (inexact) {
                        val jitter: Double = if (multiplier > 1.0) 1.0 else multiplier
                        val delayGain: Double = Math.abs(widthPP - (jitter * digits_a))
                        if (delayGain <= 1.0 || Math.abs(heightPP - (jitter * digits_b)) <= 1.0) {
                            true
                        } else {
                            // With inexact true, this reduces to rejecting only an upscale
                            // (multiplier above 1.0) of a sampled bitmap.
                            !(multiplier != 1.0 && !inexact || multiplier > 1.0 && isSampled)
                        }
                    } else if ((widthPP == Int.MIN_VALUE || widthPP == Int.MAX_VALUE || Math.abs(
                            widthPP - digits_a
                        ) <= 1) && (heightPP == Int.MIN_VALUE || heightPP == Int.MAX_VALUE || Math.abs(
                            heightPP - digits_b
                        ) <= 1)) {
                        true
                    } else {
                        // With inexact false, this accepts only a multiplier of exactly 1.0.
                        !(multiplier != 1.0 && !inexact || multiplier > 1.0 && isSampled)
                    }
                }
            }
        } else {
            // A config the request cannot use never hits, whatever its size.
            b = false
        }
        return if (b) found else null
    }
}
