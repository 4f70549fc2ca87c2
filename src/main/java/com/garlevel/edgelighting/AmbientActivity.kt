/*
 * Runs a full-screen lock-screen activity that shows incoming notifications: a horizontal icon
 * strip with one entry per package, a paged list of that package's messages, a detail list per
 * message title, optional weather, and an edge glow whose style and colours come from preferences.
 * Notification lists arrive from the launch intent or an update broadcast and go through
 * refreshNotifications, which regroups them into groupedNotifications and drives selectPackage,
 * showDetail and the show/hide paths. The alpha of rootLayout is the shared flag for whether the
 * ambient UI is showing: hideAmbient fades it to 0, and touches, refreshes and showAmbient test
 * for a value below 1. Two main-thread handlers run the auto-hide and overlay timeouts, and each
 * is always cancelled before it is posted again. onCreate must run before any other method,
 * because every view and adapter is a lateinit field that it fills.
 */
package com.garlevel.edgelighting

import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.toColorInt
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2



import gesture.GestureListener

import callbacks.ColorCallback
import androidx.recyclerview.widget.ItemTouchHelper
import weather.WeatherLoader
import premium.FeatureGate
import reply.ReplyCallback
import app.core.dispatch.TaggedHandler
import app.tagged.OverlayHelper
import app.ui.AmbientBroadcastReceiver
import app.ui.AmbientViewUpdater
import app.ui.FontCatalog
import app.ui.MessageAdapter
import app.ui.NotificationAdapter
import app.ui.NotificationClickHandler
import app.ui.NotificationIconAdapter
import app.ui.PrivacyState
import app.ui.SwipeDismissCallback
import app.ui.TorchController
import kotlinx.coroutines.launch

/**
 * Holds the view and adapter references that listener objects built with this activity and a small
 * integer use to call back into it, which is why several fields and methods are public.
 */
class AmbientActivity : AppCompatActivity() {

    companion object {
        /**
         * Zero is the default for every boolean and expiry read against it, so defaultMode != 0
         * gives false and an absent "_expiry" key reads as 0L, which the current time has already
         * passed.
         */
        const val defaultMode = 0

        /**
         * Recursively applies the custom font to all TextViews
         */
        fun applyTypeface(view: View, typeface: Typeface?) {
            if (view is TextView) {
                view.typeface = typeface
            }
            // Depth-first walk, so TextViews nested at any level of the inflated layout get the
            // typeface; views added later, such as adapter items, are not touched.
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    applyTypeface(view.getChildAt(i), typeface)
                }
            }
        }
    }

    // --- Managers ---
    private lateinit var adManager: AdManager
    lateinit var overlayHelper: OverlayHelper

    // --- Adapters ---
    private lateinit var adapter: NotificationIconAdapter
    lateinit var messageAdapter: MessageAdapter
    lateinit var detailAdapter: NotificationAdapter

    // --- Views ---
    lateinit var viewPager: ViewPager2
    lateinit var detailOverlay: View
    private lateinit var recyclerNotifications: RecyclerView
    private lateinit var recyclerDetail: RecyclerView

    // --- State Variables ---
    private var selectedPackage: String? = null
    private lateinit var gestureDetector: GestureDetector
    /**
     * Cleared at the start of every dispatched touch and read straight after the gesture detector
     * runs; if anything sets it true during that call, the event is consumed and goes no further.
     */
    var gestureHandled = false
    lateinit var sessionHelper: TaggedHandler

    /**
     * While true, getPrivacyState returns the unmasked state no matter what the settings say;
     * hideAmbient resets it to false.
     */
    var privacyBypassed = false

    // --- Timers & Runnables ---
    @JvmField val hideHandler = Handler(Looper.getMainLooper())
    /**
     * Exposed as plain Java fields; scheduleHide posts this with timeoutMillis as the delay.
     */
    @JvmField val hideRunnable = AmbientViewUpdater(this, 3)

    private val overlayHandler = Handler(Looper.getMainLooper())
    /**
     * Posted 15000 ms after each selectPackage call; selectPackage, showDetail and onDestroy
     * cancel it.
     */
    private val overlayTimeout = AmbientViewUpdater(this, 4)

    // --- Data ---
    private var groupedNotifications: Map<String, List<NotificationModel>> = emptyMap()

    // --- Config ---
    private var timeoutMillis: Long = 5000
    /**
     * Stays 1.0 until onCreate reads it from AdManager; refreshNotifications clears everything
     * while it is below 0.9.
     */
    private var renderScale: Float = 1.0f

    // --- Receivers ---
    private val screenOffReceiver = AmbientBroadcastReceiver(this, 0)
    private val updateReceiver = AmbientBroadcastReceiver(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 1. Window & UI Setup (wake and show over the lock screen)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            // On versions before O_MR1 the window flags do the work of setShowWhenLocked and
            // setTurnScreenOn, and also keep the screen on from the start.
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Lets content extend into the display cutout on the short edges, so the glow can
            // reach the screen corners.
            window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        supportActionBar?.hide()

        // Hides both status and navigation bars; a swipe shows them only for a moment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.apply {
                hide(WindowInsets.Type.systemBars())
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
                    or android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }

        setContentView(R.layout.activity_ambient)

        // 2. Initialize Helpers
        adManager = AdManager(this)
        val edgeGlowView = findViewById<EdgeGlowView>(R.id.edgeGlowView)

        // Read before any notification arrives, because refreshNotifications checks this value on
        // the very first call in onCreate.
        renderScale = adManager.getRenderScale(this)
        edgeGlowView.setRenderScale(renderScale)

        sessionHelper = TaggedHandler(this)

        // 3. Load Configuration
        val prefs = getSharedPreferences("EdgeLightingPrefs", MODE_PRIVATE)
        // The stored timeout, defaulting to 30000 ms, replaces the 5000 ms field default and sets
        // the delay used by every scheduleHide call.
        timeoutMillis = prefs.getLong("timeout", 30000L)
        val showWeather = prefs.getBoolean("show_weather", true)
        val colorTitle = prefs.getInt("text_title_color", -1)
        val colorMessage = prefs.getInt("text_message_color", -0x222223)
        val colorClock = prefs.getInt("text_clock_color", -0x555556)
        val fontName = prefs.getString("app_font_name", "System Default") ?: "System Default"
        prefs.getBoolean("privacy_mode_enabled", defaultMode != 0)

        // Validate font access
        val finalFontName = if (fontName != "System Default" && fontName != "Roboto") {
            val sharedPref = getSharedPreferences("EdgeLightingPremium", MODE_PRIVATE)
            val isSubActive = sharedPref.getBoolean("is_subscription_active", false)

            // A non-free font is kept when the subscription flag is set or when
            // feature_all_fonts_expiry is still in the future; otherwise it falls back to "System
            // Default".
            if (!isSubActive) {
                val key = "feature_all_fonts"
                val expiry = sharedPref.getLong("${key}_expiry", defaultMode.toLong())
                if (System.currentTimeMillis() < expiry) fontName else "System Default"
            } else {
                fontName
            }
        } else {
            fontName
        }

        // 4. Apply Font
        val fontId = FontCatalog.indexOfFont(finalFontName)
        var customTypeface: Typeface? = null
        // A font id of 0 is treated as no custom font, and a failed load leaves the typeface null
        // as well, so the layout keeps its default fonts.
        if (fontId != 0) {
            try {
                customTypeface = ResourcesCompat.getFont(this, fontId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val rootLayout = findViewById<View>(R.id.rootLayout)
        // Only views already inflated are changed here, so the same typeface is also handed to
        // both adapters for the rows they create.
        applyTypeface(rootLayout, customTypeface)

        // 5. Initialize Components
        overlayHelper = OverlayHelper(this)

        // --- MessageAdapter Setup ---
        viewPager = findViewById(R.id.viewPagerMessages)
        messageAdapter = MessageAdapter(
            customTypeface,
            colorTitle,
            colorMessage,
            colorClock,
            NotificationClickHandler(this, 1)
        )
        viewPager.adapter = messageAdapter

        // ViewPager2 keeps its pages in an internal RecyclerView that is its first child; the
        // swipe-to-dismiss helper is attached to that RecyclerView.
        val rvMessages = viewPager.getChildAt(0) as RecyclerView
        val swipeMessagesCallback = SwipeDismissCallback(this, 0)
        ItemTouchHelper(swipeMessagesCallback).attachToRecyclerView(rvMessages)

        viewPager.clipToPadding = false
        viewPager.clipChildren = false
        viewPager.offscreenPageLimit = 1
        val peekDp = 30
        // Example: at density 2.75, 30 dp gives 82.5, truncated to 82 px of padding on each side,
        // so neighbouring pages show through because clipping is turned off.
        val peekPx = (peekDp * resources.displayMetrics.density).toInt()
        viewPager.setPadding(peekPx, 0, peekPx, 0)

        // --- NotificationIconAdapter Setup (Sidebar) ---
        recyclerNotifications = findViewById(R.id.recyclerNotifications)
        recyclerNotifications.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        adapter = NotificationIconAdapter(NotificationClickHandler(this, 0))
        recyclerNotifications.adapter = adapter

        // --- NotificationAdapter Setup (Detail View) ---
        detailOverlay = findViewById(R.id.layoutDetailOverlay)
        recyclerDetail = findViewById(R.id.recyclerDetail)
        recyclerDetail.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // Check Reply Feature
        val isReplyEnabled = prefs.getBoolean("quick_reply_enabled", defaultMode != 0)
        // Quick reply must be switched on in preferences and also unlocked, either by the
        // subscription flag or by an unexpired feature_quick_reply_expiry.
        val canReply = if (isReplyEnabled) {
            val sharedPref = getSharedPreferences("EdgeLightingPremium", MODE_PRIVATE)
            val isSubActive = sharedPref.getBoolean("is_subscription_active", false)
            if (!isSubActive) {
                val key = "feature_quick_reply"
                val expiry = sharedPref.getLong("${key}_expiry", defaultMode.toLong())
                System.currentTimeMillis() < expiry
            } else {
                true
            }
        } else {
            false
        }

        detailAdapter = NotificationAdapter(
            customTypeface,
            colorTitle,
            colorMessage,
            colorClock,
            canReply,
            ReplyCallback(1, this)
        )
        recyclerDetail.adapter = detailAdapter

        findViewById<ImageButton>(R.id.btnCloseDetail).setOnClickListener {
            hideDetailOverlay()
        }

        // Setup Swipe for Detail View
        val swipeDetailCallback = SwipeDismissCallback(this, 1)
        val itemTouchHelper = ItemTouchHelper(swipeDetailCallback)
        itemTouchHelper.attachToRecyclerView(recyclerDetail)

        // 6. Register Receivers
        val filter = IntentFilter("com.garlevel.edgelighting.UPDATE_NOTIFICATIONS")
        // Registered as not exported, so the update action is not accepted from other apps.
        ContextCompat.registerReceiver(this, updateReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        // 7. Initialize UI Data
        if (showWeather) {
            val layoutWeather = findViewById<View>(R.id.layoutWeather)
            val txtTemp = findViewById<TextView>(R.id.textTemperature)
            val txtCondition = findViewById<TextView>(R.id.textCondition)
            val imgWeather = findViewById<ImageView>(R.id.imgWeatherIcon)

            txtTemp.setTextColor(colorTitle)
            txtCondition.setTextColor(colorMessage)

            if (customTypeface != null) {
                txtTemp.typeface = customTypeface
                txtCondition.typeface = customTypeface
            }

            // INVISIBLE instead of GONE keeps the weather area's space in the layout while the
            // loader coroutine, tied to this activity's lifecycle, runs.
            layoutWeather.visibility = View.INVISIBLE
            lifecycleScope.launch(
                block = WeatherLoader(this, layoutWeather, txtTemp, txtCondition, imgWeather)
            )
        } else {
            findViewById<View>(R.id.layoutWeather).visibility = View.GONE
        }

        // 8. Process Initial Intent Data
        val initialData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra("INITIAL_DATA", NotificationModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra<NotificationModel>("INITIAL_DATA")
        }
        // If the extra is missing, the list is null and refreshNotifications leaves the screen as
        // it is.
        refreshNotifications(initialData)

        // 9. Start Timers
        scheduleHide()

        // 10. Gesture Detection Setup
        gestureDetector = GestureDetector(this, GestureListener(this, 1))

        // 11. Screen Off Receiver
        val filterScreenOff = IntentFilter(Intent.ACTION_SCREEN_OFF)
        registerReceiver(screenOffReceiver, filterScreenOff)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Any new touch stops the torch blinking, even when the event is consumed further down.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            TorchController.stopBlink(this)
        }

        // Touches that arrive after finish() are swallowed so they reach no view.
        if (isFinishing) return true

        gestureHandled = false
        gestureDetector.onTouchEvent(ev)

        if (gestureHandled) return true

        // If ambient is currently hidden, the first tap wakes it up
        val isAmbientHidden = findViewById<View>(R.id.rootLayout).alpha < 1.0f
        if (isAmbientHidden) {
            showAmbient()
            // Consume the event so the layout doesn't click a hidden button
            return true
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun finish() {
        super.finish()
        // Called after super.finish() so that the close animation is replaced with none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, 0, 0)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(0, 0)
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        TorchController.stopBlink(this)
        // The update receiver is registered without condition in onCreate; the screen-off receiver
        // is unregistered inside a try, because unregisterReceiver throws IllegalArgumentException
        // for a receiver that is not registered.
        unregisterReceiver(updateReceiver)
        try {
            unregisterReceiver(screenOffReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        // Cancelling both pending runnables stops them from running against a destroyed activity.
        overlayHandler.removeCallbacks(overlayTimeout)
        hideHandler.removeCallbacks(hideRunnable)
    }

    fun selectPackage(pkg: String) {
        // An unknown package is ignored and the current selection stays as it is.
        val items = groupedNotifications[pkg] ?: return
        selectedPackage = pkg

        // Keeps one message per title, the last in list order, in the order titles first appear;
        // for titles A, B, A this gives [second A, B] with counts {A=2, B=1}.
        val processedMessages = items.groupBy { it.title }
            .map { entry ->
                entry.value.last()
            }

        val counts = items.groupBy { it.title }
            .mapValues { it.value.size }

        messageAdapter.setMessages(processedMessages, counts)

        // Apply the current privacy state
        val state = getPrivacyState()
        // Privacy is applied again on each selection, so a change made through privacyBypassed or
        // the settings shows on the next package chosen.
        messageAdapter.setPrivacy(state.maskText, state.isHidden)

        // Jumps to the first page without animating, so switching packages never shows a scroll
        // through the old pages.
        viewPager.setCurrentItem(0, false)

        // --- Color Logic ---
        val prefs = getSharedPreferences("EdgeLightingPrefs", MODE_PRIVATE)
        val edgeGlowView = findViewById<EdgeGlowView>(R.id.edgeGlowView)

        val savedStyle = prefs.getString("anim_style", "ORBIT") ?: "ORBIT"
        // A saved style that FeatureGate does not unlock falls back to ORBIT.
        val validStyle = if (FeatureGate.isUnlocked(this, savedStyle)) savedStyle else "ORBIT"
        edgeGlowView.setStyle(validStyle)
        edgeGlowView.setAnimationSpeed(prefs.getFloat("anim_speed", 1.0f))

        val usePixelColor = prefs.getBoolean("match_app_color", false)
        val colorMode = prefs.getString("color_mode", "Rainbow")

        var colorApplied = false

        // 1. Try app icon color
        if (usePixelColor && pkg != null && FeatureGate.isUnlocked(this, "feature_match_color")) {
            // Icon colour matching needs both the preference and the unlocked feature; any
            // exception leaves colorApplied false, so the preference-based colours below are used.
            try {
                val d = packageManager.getApplicationIcon(pkg)
                // Drawables that are not bitmaps are drawn onto a new ARGB_8888 bitmap at their
                // intrinsic size; createBitmap throws when that size is not positive, and the
                // catch covers that case.
                val bmp = (d as? BitmapDrawable)?.bitmap ?: run {
                    val b = Bitmap.createBitmap(d.intrinsicWidth, d.intrinsicHeight, Bitmap.Config.ARGB_8888)
                    val c = Canvas(b); d.setBounds(0, 0, c.width, c.height); d.draw(c); b
                }

                // Extract the color palette in the background
                val builder = Palette.Builder(bmp)
                builder.generate(ColorCallback(
                    21, edgeGlowView
                )
                )
                // Set once palette generation has started, not once a colour arrives, so the
                // fallback colours are skipped and the callback supplies the colours later.
                colorApplied = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 2. Logic Hierarchy (if Pixel skipped/failed)
        if (!colorApplied) {
            // An unknown preset name gets the three-colour default array in the when's else
            // branch.
            if (colorMode == "Preset") {
                val name = prefs.getString("preset_name", "Cyberpunk")
                val colors = when(name) {
                    "Cyberpunk" -> intArrayOf("#FF00CC".toColorInt(), "#3333FF".toColorInt(), "#FF00CC".toColorInt())
                    "Nebula" -> intArrayOf("#120318".toColorInt(), "#220066".toColorInt(), "#8E2DE2".toColorInt(), "#FF00CC".toColorInt(), "#4A00E0".toColorInt(), "#120318".toColorInt())
                    "Sunset" -> intArrayOf("#2c3e50".toColorInt(), "#fd746c".toColorInt(), "#ff9068".toColorInt(), "#ffe259".toColorInt(), "#2c3e50".toColorInt())
                    "Oceanic" -> intArrayOf("#000046".toColorInt(), "#1CB5E0".toColorInt(), "#00FFFF".toColorInt(), "#40E0D0".toColorInt(), "#008080".toColorInt(), "#000046".toColorInt())
                    "Forest" -> intArrayOf("#051937".toColorInt(), "#004d7a".toColorInt(), "#008793".toColorInt(), "#a8eb12".toColorInt(), "#051937".toColorInt())
                    else -> intArrayOf("#00FFFF".toColorInt(), "#FF00FF".toColorInt(), "#00FFFF".toColorInt())
                }
                edgeGlowView.setColors(colors)
            } else if (colorMode == "Custom") {
                val sharedPref = getSharedPreferences("EdgeLightingPremium", MODE_PRIVATE)
                val isSubActive = sharedPref.getBoolean("is_subscription_active", false)
                var isFeatureActive = isSubActive

                // Custom colours count as unlocked when the subscription flag is set or
                // feature_custom_colors_expiry is in the future; otherwise the same five-colour
                // array as Rainbow is used.
                if (!isSubActive) {
                    val expiry = sharedPref.getLong("feature_custom_colors_expiry", defaultMode.toLong())
                    isFeatureActive = System.currentTimeMillis() < expiry
                }

                if (isFeatureActive) {
                    val primary = prefs.getInt("color_primary_int", "#00FFFF".toColorInt())
                    // The primary colour is placed both first and last in the six-entry array.
                    edgeGlowView.setColors(intArrayOf(primary, prefs.getInt("color_secondary_int", "#FF00FF".toColorInt()), prefs.getInt("color_tertiary_int", "#FFFF00".toColorInt()), prefs.getInt("color_fourth_int", Color.BLUE), prefs.getInt("color_fifth_int", Color.GREEN), primary))
                } else {
                    edgeGlowView.setColors(intArrayOf("#00FFFF".toColorInt(), "#FF00FF".toColorInt(), "#FF0000".toColorInt(), "#FFFF00".toColorInt(), "#00FFFF".toColorInt()))
                }
            } else {
                // Rainbow (Default)
                edgeGlowView.setColors(intArrayOf("#00FFFF".toColorInt(), "#FF00FF".toColorInt(), "#FF0000".toColorInt(), "#FFFF00".toColorInt(), "#00FFFF".toColorInt()))
            }
        }

        viewPager.visibility = View.VISIBLE
        // Cancelling before posting restarts the 15 s overlay timer instead of stacking a second
        // one.
        overlayHandler.removeCallbacks(overlayTimeout)
        viewPager.animate().alpha(1f).setDuration(300).start()
        overlayHandler.postDelayed(overlayTimeout, 15000)
        scheduleHide()
    }

    fun refreshNotifications(list: ArrayList<NotificationModel>?) {
        // Below a 0.9 render scale, every refresh empties the data and both adapters and hides the
        // ambient UI, whatever list was passed.
        if (renderScale < 0.9f) {
            groupedNotifications = emptyMap()
            adapter.updateItems(emptyList(), emptyMap())
            messageAdapter.setMessages(emptyList(), null)
            hideAmbient()
            return
        }

        // Builds one icon per package, the last notification in that package's list, plus a count
        // for each package, e.g. three items from one package and one from another give two icons
        // with counts 3 and 1.
        if (!list.isNullOrEmpty()) {
            groupedNotifications = list.groupBy { it.packageName }
            val newAdapterIcons = groupedNotifications.values.map {
                it.last()
            }
            val countMap = groupedNotifications.mapValues { it.value.size }
            adapter.updateItems(newAdapterIcons, countMap)

            // A refresh while hidden wakes the UI, selecting the first package only if none is
            // selected, so an earlier choice survives.
            if (findViewById<View>(R.id.rootLayout).alpha < 1.0f && newAdapterIcons.isNotEmpty()) {
                if (selectedPackage == null) {
                    selectPackage(newAdapterIcons[0].packageName)
                }
                showAmbient()
            }

            // Rebuilds the pager for the selected package with the same title grouping as
            // selectPackage; if that package has vanished, the first remaining package is selected
            // unless the detail overlay is open.
            if (selectedPackage != null) {
                val items = groupedNotifications[selectedPackage]
                if (items != null) {
                    val processed = items.groupBy { it.title }.map { entry ->
                        entry.value.last()
                    }
                    val counts = items.groupBy { it.title }.mapValues { it.value.size }
                    messageAdapter.setMessages(processed, counts)
                } else {
                    messageAdapter.setMessages(emptyList(), null)
                    if (detailOverlay.visibility != View.VISIBLE && newAdapterIcons.isNotEmpty()) {
                        selectPackage(newAdapterIcons[0].packageName)
                    } else if (newAdapterIcons.isEmpty()) {
                        hideMessagePager()
                    }
                }
            } else {
                // A pager faded to alpha 0 with no selection is brought back by selecting the
                // first package.
                if (viewPager.alpha == 0f && newAdapterIcons.isNotEmpty()) {
                    selectPackage(newAdapterIcons[0].packageName)
                }
            }

            // The open detail list is keyed by the package and title of its first row; it is
            // reloaded from the new data, or the overlay closes when no notification with that
            // package and title remains.
            if (detailOverlay.visibility == View.VISIBLE) {
                if (detailAdapter.items.isNotEmpty()) {
                    val targetTitle = detailAdapter.items[0].title
                    val pkgName = detailAdapter.items[0].packageName
                    val notificationsForPkg = groupedNotifications[pkgName]?.filter { it.title == targetTitle }

                    if (notificationsForPkg != null && notificationsForPkg.isNotEmpty()) {
                        detailAdapter.items.clear()
                        detailAdapter.items.addAll(notificationsForPkg)
                        detailAdapter.notifyDataSetChanged()
                    } else {
                        hideDetailOverlay()
                    }
                }
            }

        } else if (list != null && list.isEmpty()) {
            // An empty list clears both adapters and hides the UI; a null list matches neither
            // branch and changes nothing.
            adapter.updateItems(emptyList(), emptyMap())
            messageAdapter.setMessages(emptyList(), null)
            hideAmbient()
        }
    }

    fun showDetail(model: NotificationModel) {
        // Shows every notification of the model's package that shares its title, oldest first by
        // timestamp.
        val allForPkg = groupedNotifications[model.packageName] ?: return
        val filtered = allForPkg.filter { it.title == model.title }
        val sorted = filtered.sortedBy { it.timestamp }

        // If no entry matches the title, the whole package list is shown in its stored order.
        val finalList = if (sorted.isNotEmpty()) sorted else allForPkg

        // Both timers are cancelled, so the overlay stays until it is closed; only
        // dismissNotification posts the hide timer again.
        hideHandler.removeCallbacks(hideRunnable)
        overlayHandler.removeCallbacks(overlayTimeout)

        detailAdapter.items.clear()
        detailAdapter.items.addAll(finalList)
        detailAdapter.notifyDataSetChanged()

        // Alpha is set to 0 before the view becomes visible so the fade starts from transparent
        // and does not flash.
        detailOverlay.alpha = 0f
        detailOverlay.visibility = View.VISIBLE
        detailOverlay.animate().alpha(1f).setDuration(300).start()
    }

    fun hideDetailOverlay() {
        // Fades out over 300 ms and then runs an AmbientViewUpdater built with this activity and
        // 2.
        detailOverlay.animate().alpha(0f).setDuration(300).withEndAction(AmbientViewUpdater(this, 2)).start()
    }

    fun scheduleHide() {
        // Removing before posting leaves at most one pending hide, and it fires timeoutMillis
        // after the latest call.
        hideHandler.removeCallbacks(hideRunnable)
        hideHandler.postDelayed(hideRunnable, timeoutMillis)
    }

    fun showAmbient() {
        // With no icons there is nothing to show, so the UI stays hidden even after a tap.
        if (adapter.items.isEmpty()) return
        val root = findViewById<View>(R.id.rootLayout)
        // Only acts while hidden; when rootLayout is already at full alpha, the auto-hide timer is
        // not restarted here.
        if (root.alpha < 1.0f) {
            window?.decorView?.setBackgroundColor(Color.BLACK)
            findViewById<View>(R.id.recyclerNotifications).visibility = View.VISIBLE
            if (selectedPackage != null) viewPager.visibility = View.VISIBLE
            root.animate().alpha(1.0f).setDuration(300).start()
            // Keeps the screen on while the UI is showing; hideAmbient clears this flag again.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                setTurnScreenOn(true)
            }
            scheduleHide()
        }
    }

    fun hideAmbient() {
        // Drops any privacy bypass, and when the global state masks content the pager is masked
        // again before the next wake.
        privacyBypassed = false
        // Reset message adapter privacy to global setting when ambient hides
        val state = getPrivacyState()
        if (state.isHidden) messageAdapter.setPrivacy(state.maskText, true)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(false)
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.decorView.setBackgroundColor(Color.BLACK)
        // rootLayout alpha ends at 0, and that value is what the other methods read as hidden.
        findViewById<View>(R.id.rootLayout).animate().alpha(0.0f).setDuration(500).withEndAction(AmbientViewUpdater(this, 1)).start()
    }

    fun hideMessagePager() {
        // Does nothing while the detail overlay is open, so the pager under it is not faded out.
        if (detailOverlay.visibility == View.VISIBLE) return
        viewPager.animate().alpha(0.0f).setDuration(500).withEndAction(AmbientViewUpdater(this, 0)).start()
        // Cleared at once, before the 500 ms fade ends, so a refresh during the fade already sees
        // no selection.
        selectedPackage = null
    }

    fun getPrivacyState(): PrivacyState {
        // The first two constructor arguments are read as maskText and isHidden; here both say the
        // text is shown unmasked.
        if (privacyBypassed) return PrivacyState(null, false, true)
        // A missing secure setting reads as 1, which allows private content on the lock screen, so
        // nothing is masked.
        val secureNoti = Settings.Secure.getInt(contentResolver, "lock_screen_allow_private_notifications", 1)
        if (secureNoti == 1) return PrivacyState(null, false, true)
        val prefs = getSharedPreferences("EdgeLightingPrefs", MODE_PRIVATE)
        // The privacy mode message needs the preference and also the subscription flag or an
        // unexpired feature_privacy_mode_expiry.
        if (prefs.getBoolean("privacy_mode_enabled", defaultMode != 0)) {
            val sharedPref = getSharedPreferences("EdgeLightingPremium", MODE_PRIVATE)
            var isFeatureActive = sharedPref.getBoolean("is_subscription_active", false)
            if (!isFeatureActive) {
                val key = "feature_privacy_mode"
                val expiry = sharedPref.getLong("${key}_expiry", defaultMode.toLong())
                isFeatureActive = System.currentTimeMillis() < expiry
            }
            if (isFeatureActive) return PrivacyState(getString(R.string.msg_hidden_privacy), true, true)
        }
        // When private content is not allowed and privacy mode is off or locked, content is still
        // hidden, with the generic message and false as the third argument.
        return PrivacyState(getString(R.string.msg_hidden_content), true, false)
    }

    fun dismissNotification(model: NotificationModel) {
        // The explicit package limits the broadcast to this app's own receivers.
        val intent = Intent("com.garlevel.edgelighting.ACTION_DISMISS")
        intent.putExtra("KEY", model.key)
        intent.setPackage(packageName)
        sendBroadcast(intent)

        // Manually remove from visual list
        val index = detailAdapter.items.indexOfFirst { it.key == model.key }
        // The row is removed from the list right away instead of waiting for the next update
        // broadcast.
        if (index != -1) {
            detailAdapter.items.removeAt(index)
            detailAdapter.notifyItemRemoved(index)
            detailAdapter.notifyDataSetChanged()
        }

        // With the detail list empty, the whole UI hides if the icon strip is also empty;
        // otherwise only the overlay closes. Rows still left restart the auto-hide timer.
        if (detailAdapter.items.isEmpty()) {
            if (adapter.items.isEmpty()) hideAmbient() else hideDetailOverlay()
        } else {
            scheduleHide()
        }
    }
}
