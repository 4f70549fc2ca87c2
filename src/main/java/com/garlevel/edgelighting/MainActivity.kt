/*
 * Runs the main screen of the edge-lighting app. When created, it wires the navigation buttons,
 * connects a billing client, gets a shared update manager and, on the tenth launch, requests an
 * in-app review. On each resume it checks permissions in a fixed order: overlay, then notification
 * listener, then battery optimization and the exact-alarm reminder. It shows a non-cancelable
 * dialog or a status line, then turns off any premium preference whose entitlement has lapsed
 * before reading preferences to color the glow view and set the font. State lives in the
 * "EdgeLightingPrefs" and "EdgeLightingPremium" preference files, so applyFeatureLocks must run
 * before applyGlowColors or a lapsed style or palette would still be drawn.
 */
package com.garlevel.edgelighting

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.edit
import androidx.core.graphics.toColorInt
import androidx.core.net.toUri
import com.android.billingclient.api.BillingClient
import callbacks.ColorCallback
import codes.ReviewErrorCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import app.tagged.OverlayHelper
import app.core.dispatch.TaggedHandler
import holder.ContextHolder
import java.util.Locale
import kotlin.random.Random
import listeners.ReviewCompleteListener
import logging.ReviewLogger
import review.ReviewCallback
import review.ReviewHelper
import service.ReviewRequest
import app.ui.ActionClickListener
import app.ui.FontCatalog
import app.ui.InsetsListener
import app.ui.MainActivityCallback
import app.ui.MainActivityClickListener
import app.ui.SettingsIntentLauncher
import update.UpdateComponent
import update.UpdateFactory

class MainActivity : AppCompatActivity() {

    /**
     * The lateinit views are assigned in onCreate; touching any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var backgroundGlow: EdgeGlowView
    lateinit var btnFixPermissions: Button
    lateinit var textPermissionStatus: TextView
    lateinit var layoutReminderWarning: View
    /**
     * Holds the dialog shown by showPermissionDialog. onResume skips every permission check while
     * it is showing, and onPause dismisses and clears it, so the next resume checks again from the
     * start.
     */
    @JvmField var permissionDialog: AlertDialog? = null
    /**
     * Kept so onDestroy can reach the billing client, which is read from its secondary property by
     * a cast.
     */
    var updateHelper: TaggedHandler? = null

    /**
     * Reads speed and style first, then picks one palette. match_app_color wins over color_mode;
     * otherwise "Preset" and "Custom" pick their branches, and anything else, including a missing
     * mode, gives the rainbow.
     */
    fun applyGlowColors() {
        val prefs = getSharedPreferences("EdgeLightingPrefs", Context.MODE_PRIVATE)
        val savedSpeed = prefs.getFloat("anim_speed", 1.0f)
        backgroundGlow.setAnimationSpeed(savedSpeed)
        val styleName = prefs.getString("anim_style", "ORBIT") ?: "ORBIT"
        backgroundGlow.setStyle(styleName)
        val matchColor = prefs.getBoolean("match_app_color", false)
        val mode = prefs.getString("color_mode", "Rainbow")
        if (matchColor) {
            // A new random color is drawn on every call, and onResume calls this each time, so the
            // match-color palette changes on each return to the screen. It alternates with white
            // across five entries.
            val dominantRandom = Color.rgb(
                Random.nextInt(0x100),
                Random.nextInt(0x100),
                Random.nextInt(0x100)
            )
            backgroundGlow.setColors(intArrayOf(dominantRandom, Color.WHITE, dominantRandom, Color.WHITE, dominantRandom))
        } else if (mode == "Preset") {
            val presetName = prefs.getString("preset_name", "Cyberpunk")
            // A preset name that is missing or not listed falls to the cyan-magenta-cyan default.
            val colors = when (presetName) {
                "Cyberpunk" -> intArrayOf(
                    Color.parseColor("#FF00CC"),
                    Color.parseColor("#3333FF"),
                    Color.parseColor("#FF00CC"),
                )
                "Oceanic" -> intArrayOf(
                    Color.parseColor("#000046"),
                    Color.parseColor("#1CB5E0"),
                    Color.parseColor("#00FFFF"),
                    Color.parseColor("#40E0D0"), // Turquoise
                    Color.parseColor("#008080"), // Teal deep
                    Color.parseColor("#000046"),
                )
                "Sunset" -> intArrayOf(
                    Color.parseColor("#2c3e50"),
                    Color.parseColor("#fd746c"),
                    Color.parseColor("#ff9068"),
                    Color.parseColor("#ffe259"),
                    Color.parseColor("#2c3e50"),
                )
                "Nebula" -> intArrayOf(
                    Color.parseColor("#120318"),
                    Color.parseColor("#220066"), // Deep indigo
                    Color.parseColor("#8E2DE2"), // Blue-Violet
                    Color.parseColor("#FF00CC"), // Hot pink
                    Color.parseColor("#4A00E0"), // Pure violet
                    Color.parseColor("#120318"),
                )
                "Forest" -> intArrayOf(
                    Color.parseColor("#051937"),
                    Color.parseColor("#004d7a"), // Deep teal
                    Color.parseColor("#008793"), // Sea blue
                    Color.parseColor("#a8eb12"), // Lime
                    Color.parseColor("#051937"),
                )
                else -> intArrayOf(Color.CYAN, Color.MAGENTA, Color.CYAN)
            }
            backgroundGlow.setColors(colors)
        } else if (mode == "Custom") {
            val c1 = prefs.getInt("color_primary_int", Color.CYAN)
            val c2 = prefs.getInt("color_secondary_int", Color.MAGENTA)
            val c3 = prefs.getInt("color_tertiary_int", Color.YELLOW)
            val c4 = prefs.getInt("color_fourth_int", Color.BLUE)
            val c5 = prefs.getInt("color_fifth_int", Color.GREEN)
            // c1 is repeated as the sixth entry, so the sequence starts and ends on the same
            // color, as most of the presets above do.
            val customColors = intArrayOf(c1, c2, c3, c4, c5, c1)
            backgroundGlow.setColors(customColors)
        } else {
            // Also covers a null color_mode and any value other than "Preset" and "Custom".
            val rainbow = intArrayOf(Color.CYAN, Color.MAGENTA, Color.RED, Color.YELLOW, Color.CYAN)
            backgroundGlow.setColors(rainbow)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        backgroundGlow = findViewById(R.id.backgroundEdgeGlow)
        textPermissionStatus = findViewById(R.id.textPermissionStatus)
        btnFixPermissions = findViewById(R.id.btnFixPermissions)
        layoutReminderWarning = findViewById(R.id.layoutReminderWarning)

        // Each button gets its own MainActivityClickListener built with a distinct index (1 here,
        // 2 to 6 below), and that listener decides what the click does.
        findViewById<View>(R.id.btnDismissReminderWarning).setOnClickListener {
            MainActivityClickListener(this, 1).onClick(it)
        }

        // Window insets handling
        val mainContentContainer = findViewById<View>(R.id.mainContentContainer)
        // The container's top padding is read here, before any insets have been dispatched, and
        // handed to the listener together with the index 11.
        ViewCompat.setOnApplyWindowInsetsListener(mainContentContainer, InsetsListener(mainContentContainer.paddingTop, 11))

        // Navigation to Sub-Pages
        findViewById<Button>(R.id.btnCoreSettings).setOnClickListener {
            MainActivityClickListener(this, 2).onClick(it)
        }

        findViewById<Button>(R.id.btnLightingSettings).setOnClickListener {
            MainActivityClickListener(this, 3).onClick(it)
        }

        findViewById<Button>(R.id.btnAppearanceSettings).setOnClickListener {
            MainActivityClickListener(this, 4).onClick(it)
        }

        findViewById<Button>(R.id.btnNotificationSettings).setOnClickListener {
            MainActivityClickListener(this, 5).onClick(it)
        }

        findViewById<Button>(R.id.btnWeatherSettings).setOnClickListener {
            MainActivityClickListener(this, 6).onClick(it)
        }

        // Helper and its client connection
        val helper = TaggedHandler(this, MainActivityCallback(this, 0))
        // Stored before the connection starts so that onDestroy can end it even if the activity is
        // torn down before the connection callback fires.
        updateHelper = helper
        (helper.secondary as BillingClient).startConnection(OverlayHelper(helper))

        // Initialize Firebase
        FirebaseAnalytics.getInstance(this)

        // Initialize AppUpdateManager (shared component created once)
        val updateComponent = synchronized(UpdateFactory::class.java) {
            if (UpdateFactory.component == null) {
                // Falls back to the activity itself if the application context is null.
                val updateContext = applicationContext ?: this
                UpdateFactory.component = UpdateComponent(ContextHolder(updateContext))
            }
            UpdateFactory.component
        }
        // The provider's result is cast, so a different type would throw ClassCastException here
        // at startup.
        appUpdateManager = updateComponent.managerProvider.get() as AppUpdateManager

        // Check for Updates
        appUpdateManager.appUpdateInfo.addOnSuccessListener(ColorCallback(22, MainActivityCallback(this, 1)))

        // AUTO REVIEW LOGIC (10 Uses)
        val prefs = getSharedPreferences("EdgeLightingPrefs", Context.MODE_PRIVATE)
        // Incremented on every onCreate call, which includes each time the activity object is
        // re-created.
        val launchCount = prefs.getInt("launch_count", 0) + 1
        prefs.edit { putInt("launch_count", launchCount) }

        // An equality test, so the review is requested only when the count reaches exactly 10;
        // launches 11 and later never request it again, although the counter keeps growing.
        if (launchCount == 10) {
            val reviewContext = applicationContext ?: this
            // Writes the package name to the log before choosing between the failed path and the
            // request path.
            val reviewManager = com.google.android.play.core.review.b_2(ReviewHelper(reviewContext))
            val reviewHelper = reviewManager.a
            val logger = ReviewHelper.logger
            logger.log("requestInAppReview (%s)", reviewHelper.packageName)
            val reviewService = reviewHelper.service
            val reviewTask: Task<ReviewInfo>
            // Without a service the flow still produces a Task, here an already-failed one, so the
            // single completion listener below handles both outcomes.
            if (reviewService == null) {
                // No review service available: fail the flow with an error status
                if (Log.isLoggable("PlayCore", Log.ERROR)) {
                    Log.e(
                        "PlayCore",
                        ReviewLogger.format(logger.tag, "Play Store app is either not installed or not the official version")
                    )
                }
                val errorMessages = ReviewErrorCodes.messages
                // Left empty when the message table has no entry for code -1. Otherwise it is that
                // message followed by the code's name in parentheses.
                val errorDetail = if (!errorMessages.containsKey(-1)) "" else errorMessages[-1] +
                    " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" +
                    ReviewErrorCodes.names[-1] + ")"
                val message = String.format(Locale.getDefault(), "Review Error(%d): %s", -1, errorDetail)
                val status = Status(-1, message)
                // Only the status code, -1, goes into the ReviewException.
                reviewTask = UpdateFactory.failedTask(ReviewException(status.statusCode))
            } else {
                // Post the review request to the service's handler
                val source = TaskCompletionSource<ReviewInfo>()
                val callback = ReviewCallback(reviewHelper, source, source)
                reviewService.handler().post(ReviewRequest(reviewService, source, source, callback))
                reviewTask = source.task
            }
            // Attached in both branches, so the listener runs for the failed task and for a real
            // ReviewInfo alike.
            reviewTask.addOnCompleteListener(ReviewCompleteListener(reviewManager, 8, this))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 500 is examined, and RESULT_OK is silently accepted. Any other result
        // code is logged and otherwise ignored.
        if (requestCode == updateRequestCode) {
            if (resultCode != RESULT_OK) {
                Log.e("Update", "Update flow failed! Result code: $resultCode")
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Check for silent revocation of Reminders
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val prefs = getSharedPreferences("EdgeLightingPrefs", Context.MODE_PRIVATE)
            val interval = prefs.getLong("reminder_interval", 0L)
            if (interval > 0L) {
                val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
                if (!alarmManager.canScheduleExactAlarms()) {
                    prefs.edit {
                        putLong("reminder_interval", 0L)
                        putBoolean("warn_reminder_revoked", true)
                    }
                }
            }
        }

        // While a permission dialog is up, the whole chain below is skipped so that no second
        // dialog is stacked on it.
        if (permissionDialog?.isShowing != true) {
            // Overlay permission is checked first. While it is missing, the notification and
            // battery checks are not reached.
            if (!Settings.canDrawOverlays(this)) {
                setPermissionStatus(getString(R.string.status_missing), false)
                btnFixPermissions.visibility = View.GONE
                showPermissionDialog(getString(R.string.perm_overlay_title), getString(R.string.perm_overlay_msg), android.R.drawable.ic_menu_view, SettingsIntentLauncher(this, 0))
            } else {
                // The setting holds the enabled listener components. A null value means none are
                // enabled, and the check is a substring match on the package name.
                val listeners = Settings.Secure.getString(contentResolver, "enabled_notification_listeners")
                val hasNotificationPerm = listeners != null && listeners.contains(packageName)
                if (!hasNotificationPerm) {
                    setPermissionStatus(getString(R.string.status_missing), false)
                    btnFixPermissions.visibility = View.GONE
                    showPermissionDialog(getString(R.string.perm_notif_title), getString(R.string.perm_notif_msg), android.R.drawable.ic_dialog_email, SettingsIntentLauncher(this, 1))
                } else {
                    val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
                    // isIgnoringBatteryOptimizations returning false means the app is still being
                    // optimized, which shows the orange warning and the fix button.
                    val isBatteryOptimized = !powerManager.isIgnoringBatteryOptimizations(packageName)
                    if (isBatteryOptimized) {
                        setPermissionStatus(getString(R.string.warn_battery_optimization), false)
                        btnFixPermissions.visibility = View.VISIBLE
                        // Set again on every resume, replacing the previous listener, so only one
                        // handler is ever attached.
                        btnFixPermissions.setOnClickListener {
                            try {
                                @SuppressLint("BatteryLife")
                                val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
                                    data = "package:$packageName".toUri()
                                }
                                startActivity(intent)
                            } catch (e: Exception) {
                                // If the per-package request screen cannot be started, the general
                                // battery-optimization list is opened instead.
                                startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
                            }
                        }
                    } else {
                        setPermissionStatus(getString(R.string.status_ready), true)
                        btnFixPermissions.visibility = View.GONE
                    }

                    // Handle Reminder Warning
                    val prefs = getSharedPreferences("EdgeLightingPrefs", Context.MODE_PRIVATE)
                    // The reminder warning is evaluated only when both overlay and notification
                    // access are granted; otherwise the row keeps whatever visibility it had.
                    val showWarning = prefs.getBoolean("warn_reminder_revoked", false)
                    if (showWarning) {
                        // Double check if it was regranted to hide it automatically
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            val am = getSystemService(Context.ALARM_SERVICE) as AlarmManager
                            if (am.canScheduleExactAlarms()) {
                                prefs.edit { putBoolean("warn_reminder_revoked", false) }
                                layoutReminderWarning.visibility = View.GONE
                            } else {
                                layoutReminderWarning.visibility = View.VISIBLE
                            }
                        } else {
                            layoutReminderWarning.visibility = View.VISIBLE
                        }
                    } else {
                        layoutReminderWarning.visibility = View.GONE
                    }
                }
            }
        }

        // Hide system bars
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // insetsController can be null, in which case the bars stay visible; below Android 11
            // this step is skipped.
            window.insetsController?.apply {
                hide(WindowInsets.Type.systemBars())
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }

        // Locks run first so that any style or palette reset is already in preferences when
        // applyGlowColors reads them.
        applyFeatureLocks()
        applyGlowColors()

        // Apply Font
        val prefs = getSharedPreferences("EdgeLightingPrefs", Context.MODE_PRIVATE)
        val fontName = prefs.getString("app_font_name", "System Default") ?: "System Default"
        // A result of 0 means no font resource, which selects Typeface.DEFAULT.
        val fontResId = FontCatalog.indexOfFont(fontName)
        val typeface = if (fontResId != 0) {
            try {
                // A null font would throw at !!, and the catch turns that, like any loading error,
                // into the default typeface.
                ResourcesCompat.getFont(this, fontResId)!!
            } catch (_: Exception) {
                Typeface.DEFAULT
            }
        } else Typeface.DEFAULT
        // Walks the whole content tree on every resume, replacing any typeface set earlier on
        // TextViews, including Buttons.
        applyTypeface(findViewById(android.R.id.content), typeface)

        // Check for updates again
        appUpdateManager.appUpdateInfo.addOnSuccessListener(ColorCallback(23, MainActivityCallback(this, 2)))
    }

    /**
     * Each block applies the same rule. A feature that is on is switched back to its free value
     * when there is no active subscription and the current time in epoch milliseconds is at or
     * past that feature's expiry. A missing expiry reads as 0, so a feature never bought is reset
     * at once.
     */
    fun applyFeatureLocks() {
        val prefs = getSharedPreferences("EdgeLightingPrefs", Context.MODE_PRIVATE)
        val premiumPrefs = getSharedPreferences("EdgeLightingPremium", Context.MODE_PRIVATE)

        // Animation Style Lock
        val style = prefs.getString("anim_style", "ORBIT") ?: "ORBIT"
        // The twelve premium styles, as in SettingsActivity.enforceLockedFeatures; styles not in
        // this list are free. A locked premium style reverts to ORBIT.
        val premiumStyles = listOf("GLITCH", "SCANNER", "SNAKE", "COLLISION", "SHOCKWAVE", "MORSE", "SPARK", "TIDE",
            "FIREBALL", "GALAXY", "STARFIELD", "BUBBLES")
        if (premiumStyles.contains(style)) {
            val isSub = premiumPrefs.getBoolean("is_subscription_active", false)
            // Per-style key, for example "GLITCH_expiry" for the GLITCH style.
            val key = "${style}_expiry"
            val expiry = premiumPrefs.getLong(key, 0L)
            if (!isSub && System.currentTimeMillis() >= expiry) {
                prefs.edit { putString("anim_style", "ORBIT") }
            }
        }

        // Match App Color Lock
        if (prefs.getBoolean("match_app_color", false)) {
            val isSub = premiumPrefs.getBoolean("is_subscription_active", false)
            val key = "feature_match_color_expiry"
            val expiry = premiumPrefs.getLong(key, 0L)
            if (!isSub && System.currentTimeMillis() >= expiry) {
                prefs.edit { putBoolean("match_app_color", false) }
            }
        }

        // Custom Colors Lock
        if (prefs.getString("color_mode", "Rainbow") == "Custom") {
            val isSub = premiumPrefs.getBoolean("is_subscription_active", false)
            val key = "feature_custom_colors_expiry"
            val expiry = premiumPrefs.getLong(key, 0L)
            if (!isSub && System.currentTimeMillis() >= expiry) {
                prefs.edit { putString("color_mode", "Rainbow") }
            }
        }

        // App Fonts Lock
        val fontName = prefs.getString("app_font_name", "System Default") ?: "System Default"
        // "System Default" and "Roboto" are free; any other font name needs an entitlement.
        if (fontName != "System Default" && fontName != "Roboto") {
            val isSub = premiumPrefs.getBoolean("is_subscription_active", false)
            val key = "feature_all_fonts_expiry"
            val expiry = premiumPrefs.getLong(key, 0L)
            if (!isSub && System.currentTimeMillis() >= expiry) {
                prefs.edit { putString("app_font_name", "System Default") }
            }
        }

        // Privacy Mode Lock
        if (prefs.getBoolean("privacy_mode_enabled", false)) {
            val isSub = premiumPrefs.getBoolean("is_subscription_active", false)
            val key = "feature_privacy_mode_expiry"
            val expiry = premiumPrefs.getLong(key, 0L)
            if (!isSub && System.currentTimeMillis() >= expiry) {
                prefs.edit { putBoolean("privacy_mode_enabled", false) }
                // The rows may not exist in this layout; the ?. chain makes the UI update a no-op
                // then, while the preference is still written.
                findViewById<View>(R.id.rowPrivacyMode)?.findViewById<SwitchCompat>(R.id.rowSwitch)?.isChecked = false
            }
        }

        // Flashlight Lock
        if (prefs.getBoolean("flashlight_enabled", false)) {
            val isSub = premiumPrefs.getBoolean("is_subscription_active", false)
            val key = "feature_flashlight_expiry"
            val expiry = premiumPrefs.getLong(key, 0L)
            if (!isSub && System.currentTimeMillis() >= expiry) {
                prefs.edit { putBoolean("flashlight_enabled", false) }
                findViewById<View>(R.id.rowFlashlight)?.findViewById<SwitchCompat>(R.id.rowSwitch)?.isChecked = false
                // Dims the speed row to half opacity alongside unchecking the flashlight switch.
                findViewById<View>(R.id.rowFlashlightSpeed)?.alpha = 0.5f
            }
        }

        // Quick Reply Lock
        if (prefs.getBoolean("quick_reply_enabled", false)) {
            val isSub = premiumPrefs.getBoolean("is_subscription_active", false)
            val key = "feature_quick_reply_expiry"
            val expiry = premiumPrefs.getLong(key, 0L)
            if (!isSub && System.currentTimeMillis() >= expiry) {
                prefs.edit { putBoolean("quick_reply_enabled", false) }
                findViewById<View>(R.id.rowQuickReply)?.findViewById<SwitchCompat>(R.id.rowSwitch)?.isChecked = false
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        updateHelper?.also {
            // The connection is ended only when the client reports it is ready.
            val client = it.secondary as BillingClient
            if (client.isReady()) {
                client.endConnection()
            }
        }
    }

    /**
     * The dialog is non-cancelable and its cancel button is hidden, so the Allow button, whose
     * ActionClickListener gets the dialog, index 2 and onAllow, is the only control offered.
     */
    fun showPermissionDialog(title: String, message: String, iconRes: Int, onAllow: () -> Unit) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_permission, null)
        val builder = AlertDialog.Builder(this, R.style.RoundedDialogTheme).apply {
            setView(dialogView)
            setCancelable(false)
        }
        val dialog = builder.create()
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialogView.findViewById<TextView>(R.id.dialogTitle).text = title
        dialogView.findViewById<TextView>(R.id.dialogMessage).text = message
        dialogView.findViewById<ImageView>(R.id.dialogIcon).setImageResource(iconRes)
        dialogView.findViewById<Button>(R.id.dialogButton).apply {
            text = getString(R.string.btn_allow)
            setOnClickListener(ActionClickListener(dialog, 2, onAllow))
        }
        dialogView.findViewById<Button>(R.id.btnCancel).visibility = View.GONE
        // Assigned before show so that onResume and onPause see the dialog as soon as it is on
        // screen.
        permissionDialog = dialog
        dialog.show()
    }

    /**
     * Picks the color by comparing the text itself with the battery warning string. Ready gives
     * green, that exact warning gives orange, and any other text gives red, so callers must pass
     * the string unchanged to get orange.
     */
    fun setPermissionStatus(text: String, isReady: Boolean) {
        textPermissionStatus.text = text
        if (isReady) {
            textPermissionStatus.setTextColor(getColor(android.R.color.holo_green_light))
        } else {
            if (text == getString(R.string.warn_battery_optimization)) {
                textPermissionStatus.setTextColor("#FFB74D".toColorInt())
            } else {
                textPermissionStatus.setTextColor(getColor(android.R.color.holo_red_light))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the reference lets the next onResume run the permission checks again instead of
        // skipping them.
        permissionDialog?.dismiss()
        permissionDialog = null
    }

    companion object {
        /**
         * Recurses depth-first. A view can be both a TextView and a ViewGroup, in which case it
         * gets the typeface and its children are visited too.
         */
        fun applyTypeface(view: View, typeface: Typeface) {
            if (view is TextView) {
                view.typeface = typeface
            }
            if (view is android.view.ViewGroup) {
                for (i in 0 until view.childCount) {
                    applyTypeface(view.getChildAt(i), typeface)
                }
            }
        }
    }

    /**
     * The request code compared in onActivityResult.
     */
    @JvmField val updateRequestCode = 500
    /**
     * Set in onCreate and used again in onResume, which always runs after onCreate.
     */
    lateinit var appUpdateManager: AppUpdateManager
}
