/*
 * Builds one of five settings screens for the edge glow, chosen by the MODE intent extra, and
 * binds the rows of that screen to values in one shared preferences file. onCreate hides every
 * group, shows the chosen one and calls its bind method. Each bind method fills rows through the
 * companion helpers and hands clicks to listener objects that receive this activity. onResume
 * re-runs the premium gating, the preview animation and the saved font, so values changed by those
 * listeners are read back from SharedPreferences. Gating reads a second file,
 * "EdgeLightingPremium", which holds a subscription flag and per-feature expiry timestamps in
 * milliseconds.
 */
package com.garlevel.edgelighting

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.biometric.BiometricManager
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.core.dispatch.TaggedHandler
import app.overlay.StylePreviewAction
import app.tagged.OverlayHelper
import app.ui.AdGatedClickListener
import app.ui.AnimationStyleAdapter
import app.ui.ClickDispatcher
import app.ui.DialogClickListener
import app.ui.FontCatalog
import app.ui.FontPickerListener
import app.ui.FontSwatchAdapter
import app.ui.FullscreenShowListener
import app.ui.InsetsListener
import app.ui.PickerClickListener
import app.ui.PreferenceDialogClickListener
import app.ui.RequirementDialogListener
import app.ui.SaveIntPrefListener
import app.ui.SettingsChangeCallback
import app.ui.SettingsCallback
import app.ui.SettingsClickListener
import app.ui.SettingsToggleListener
import app.ui.SpeedSeekListener
import listeners.LocationFailureListener

import callbacks.ColorCallback

import com.android.billingclient.api.BillingClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.skydoves.colorpickerview.ColorPickerView
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar

import com.google.android.gms.tasks.CancellationTokenSource

import kotlin.math.abs
import kotlin.random.Random

/**
 * The public fields are reached directly by the listener objects. previewView is assigned in
 * onCreate before any bind method runs. rowUpdateLocation is assigned only by bindWeatherSettings.
 */
class SettingsActivity : AppCompatActivity() {

    lateinit var previewView: EdgeGlowView
    /**
     * Lateinit and set only in weather mode, so fetchCurrentLocation may only run after
     * bindWeatherSettings, or the first access throws UninitializedPropertyAccessException.
     */
    lateinit var rowUpdateLocation: View
    /**
     * Created in onCreate. onDestroy drops its loaded ad but keeps the manager itself.
     */
    @JvmField var adManager: AdManager? = null
    /**
     * Its secondary member is cast to BillingClient both to start the connection in onCreate and
     * to end it in onDestroy, so it must hold a BillingClient.
     */
    @JvmField var billingController: TaggedHandler? = null

    /**
     * Opened on first use; every getPrefs call returns this same instance, so the activity and its
     * listeners share one in-memory view of the file.
     */
    private val prefsLazy: SharedPreferences by lazy {
        getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE)
    }

    companion object {
        /**
         * The row layout must contain rowTitle, rowSubtitle and rowIcon. A missing id gives a null
         * view, and setting its text throws.
         */
        fun bindRow(row: View, title: String, desc: String, iconRes: Int) {
            row.findViewById<TextView>(R.id.rowTitle).text = title
            row.findViewById<TextView>(R.id.rowSubtitle).text = desc
            row.findViewById<ImageView>(R.id.rowIcon).setImageResource(iconRes)
        }

        /**
         * Only the subtitle changes, so bind methods call bindRow first and then replace the
         * description with the current value, such as "30" seconds.
         */
        @JvmStatic fun setRowSubtitle(row: View, text: String) {
            row.findViewById<TextView>(R.id.rowSubtitle).text = text
        }

        /**
         * Depth-first walk of the tree. Buttons and other TextView subclasses get the typeface
         * too. Views attached later, such as dialogs or recycler items bound afterwards, are not
         * covered.
         */
        fun applyTypefaceRecursive(view: View, typeface: Typeface?) {
            if (view is TextView) view.typeface = typeface
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    val child = view.getChildAt(i)
                    applyTypefaceRecursive(child, typeface)
                }
            }
        }

        /**
         * 0.1 rather than 0 keeps the content faintly visible behind a dialog. Both views animate
         * in parallel for 300 ms, and calling with false restores full alpha.
         */
        @JvmStatic fun fadeViews(v1: View, v2: View, fadeOut: Boolean) {
            val alpha = if (fadeOut) 0.1f else 1.0f
            val duration = 300L

            v1.animate().alpha(alpha).setDuration(duration).start()
            v2.animate().alpha(alpha).setDuration(duration).start()
        }

        // Enables the dependent row and seek bar only while the switch is on
        @JvmStatic fun applyRowEnabled(toggle: SwitchCompat, row: View, seekBar: SeekBar) {
            val checked = toggle.isChecked
            row.isEnabled = checked
            // 0.5 is the same dimmed alpha used for every unavailable row in this activity. The
            // switch itself is left untouched.
            row.alpha = if (checked) 1.0f else 0.5f
            seekBar.isEnabled = checked
        }

        /**
         * Swatch children are matched by their Int tag, which bindColorSwatches sets to the swatch
         * color. The picker button is matched by reference. Each child gets either the selected or
         * the plain background, so calling this again after a change leaves exactly the current
         * match highlighted.
         */
        @JvmStatic fun updateSwatchSelection(container: LinearLayout, pickerBtn: View, colors: List<Int>, currentSelectedColor: Int) {
            for (i in 0 until container.childCount) {
                val child = container.getChildAt(i)
                // A child without an Int tag yields null here and always gets the unselected
                // background.
                val childTag = child.tag as? Int
                val isPicker = child == pickerBtn

                if (isPicker) {
                    // A color outside the palette is a custom pick: highlight the picker button
                    // and tint it with the selected color.
                    val isCustomColor = !colors.contains(currentSelectedColor)
                    if (isCustomColor) {
                        pickerBtn.setBackgroundResource(R.drawable.bg_swatch_selected)
                        // Tinting the selected background with the custom color makes the picker
                        // button show the picked color.
                        pickerBtn.backgroundTintList = android.content.res.ColorStateList.valueOf(currentSelectedColor)
                    } else {
                        // A palette color is selected, so reset the picker button to its neutral look
                        pickerBtn.setBackgroundResource(R.drawable.bg_swatch_selector)
                        pickerBtn.backgroundTintList = android.content.res.ColorStateList.valueOf(Color.parseColor("#333333"))
                    }
                } else {
                    // Logic for all standard color swatches
                    if (childTag != null && childTag == currentSelectedColor) {
                        // Matching is exact int equality, so a color with the same RGB but a
                        // different alpha does not count as selected.
                        child.setBackgroundResource(R.drawable.bg_swatch_selected)
                    } else {
                        child.setBackgroundResource(R.drawable.bg_swatch_selector)
                    }
                }
            }
        }
    }

    /**
     * Order matters here. setContentView must come before every findViewById. billingController is
     * assigned before its connection starts. previewView is assigned before the mode switch,
     * because bindLightingSettings reaches applyPreviewColors through updateColorModeRows.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All five groups come from this one layout, so rows of hidden groups still exist and can
        // still be found by id in other modes.
        setContentView(R.layout.activity_settings)

        // 1. Initialize Ad Manager
        adManager = AdManager(this).apply { loadAd() }

        // 2. Initialize Billing via Handler
        billingController = TaggedHandler(this, SettingsCallback(this, 0))

        (billingController!!.secondary as BillingClient).startConnection(OverlayHelper(billingController!!))

        // 3. Setup Views
        previewView = findViewById(R.id.backgroundEdgeGlow)

        // Keep the top bar clear of the system bars
        val topBar = findViewById<View>(R.id.settingsTopBar)
        // The padding is read before any insets arrive and is passed to InsetsListener as the base
        // value for the top bar.
        val initialPadding = topBar.paddingTop
        ViewCompat.setOnApplyWindowInsetsListener(topBar, InsetsListener(initialPadding, 1))

        // Selector 4 picks the back-button behavior inside SettingsClickListener.
        findViewById<android.widget.ImageButton>(R.id.btnBack).setOnClickListener(SettingsClickListener(this, 4))

        // A missing extra becomes "ALL". That value, like any unmatched string, falls to the else
        // branch. For example, MODE "weather" in lower case shows the core group, because the when
        // compares exactly.
        val mode = intent.getStringExtra("MODE") ?: "ALL"

        // 4. Visibility Logic
        val header = findViewById<TextView>(R.id.settingsHeader)
        val groupCore = findViewById<View>(R.id.groupCore)
        val groupWeather = findViewById<View>(R.id.groupWeather)
        val groupLighting = findViewById<View>(R.id.groupLighting)
        val groupAppearance = findViewById<View>(R.id.groupAppearance)
        val groupNotifications = findViewById<View>(R.id.groupNotifications)

        // Hide all groups first
        groupCore.visibility = View.GONE
        // Hiding everything first means exactly one group is visible after the when, and only that
        // group's rows get bound and get listeners.
        groupWeather.visibility = View.GONE
        groupLighting.visibility = View.GONE
        groupAppearance.visibility = View.GONE
        groupNotifications.visibility = View.GONE

        // Each branch sets the header, reveals its group and binds only that group.
        when (mode) {
            "WEATHER" -> {
                header.text = getString(R.string.header_weather)
                groupWeather.visibility = View.VISIBLE
                bindWeatherSettings()
            }
            "LIGHTING" -> {
                header.text = getString(R.string.header_lighting)
                groupLighting.visibility = View.VISIBLE
                bindLightingSettings()
            }
            "APPEARANCE" -> {
                header.text = getString(R.string.header_fonts)
                groupAppearance.visibility = View.VISIBLE
                bindAppearanceSettings()
            }
            "NOTIFICATIONS" -> {
                header.text = getString(R.string.header_notification)
                groupNotifications.visibility = View.VISIBLE
                bindCallSettings()
            }
            else -> {
                // The else branch also covers the explicit "ALL" value.
                header.text = getString(R.string.header_core)
                groupCore.visibility = View.VISIBLE
                bindCoreSettings()
            }
        }
    }

    /**
     * Binds privacy mode, flashlight with its strobe speed, and quick reply. Each switch starts
     * from its saved boolean, with false as the default.
     */
    private fun bindCallSettings() {
        // 1. Privacy Mode
        val rowPrivacy = findViewById<View>(R.id.rowPrivacyMode)
        val switchPrivacy = rowPrivacy.findViewById<SwitchCompat>(R.id.rowSwitch)
        // bindRow fills the texts before the availability check, so the row reads the same whether
        // it is usable or not.
        bindRow(rowPrivacy, getString(R.string.title_privacy_mode), getString(R.string.desc_privacy_mode), R.drawable.ic_lock)

        // Kept in locals because several biometric results share these two messages.
        val noHardwareMsg = R.string.req_privacy_no_hw_msg
        val biometricMsg = R.string.req_privacy_bio_msg

        // Privacy mode needs strong biometrics and hidden notification content on the lock screen
        val requirement = when (BiometricManager.from(this).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            // Strong biometrics are present, but the feature also needs the secure setting
            // "lock_screen_allow_private_notifications" to be 0. The default 1 means a device
            // without that setting counts as not meeting the requirement.
            BiometricManager.BIOMETRIC_SUCCESS ->
                if (Settings.Secure.getInt(contentResolver, "lock_screen_allow_private_notifications", 1) == 1) {
                    Pair(false, R.string.req_privacy_setting_msg)
                } else {
                    // The pair holds usability first and a message resource second. The 0 here is
                    // never read, because the message is only used when the first value is false.
                    Pair(true, 0)
                }
            // Both hardware errors map to the no-hardware message. The else branch covers every
            // other status, such as unsupported or unknown, and uses the enrolment message.
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> Pair(false, noHardwareMsg)
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> Pair(false, biometricMsg)
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> Pair(false, noHardwareMsg)
            else -> Pair(false, biometricMsg)
        }
        val canUse = requirement.first
        val reasonResId = requirement.second

        // When the requirements are unmet, the switch stays visible but disabled and unchecked,
        // whatever the saved preference holds. Clicks on the row and on the switch both open the
        // requirement dialog with the chosen reason.
        if (!canUse) {
            rowPrivacy.alpha = 0.5f
            switchPrivacy.visibility = View.VISIBLE
            switchPrivacy.isEnabled = false
            // Only the view is unchecked here; "privacy_mode_enabled" itself is left as saved.
            switchPrivacy.isChecked = false

            val diagListener = RequirementDialogListener(this, reasonResId)
            rowPrivacy.setOnClickListener(diagListener)
            switchPrivacy.setOnClickListener(diagListener)
        } else {
            rowPrivacy.alpha = 1.0f
            switchPrivacy.isEnabled = true
            switchPrivacy.visibility = View.VISIBLE
            switchPrivacy.isChecked = getPrefs().getBoolean("privacy_mode_enabled", false)

            // One listener instance serves both the row and the switch, so either tap goes through
            // the same handler. Selector 0 picks the privacy case.
            val toggleListener = SettingsToggleListener(switchPrivacy, this, 0)
            rowPrivacy.setOnClickListener(toggleListener)
            switchPrivacy.setOnClickListener(toggleListener)
        }

        val rowFlash = findViewById<View>(R.id.rowFlashlight)
        val switchFlash = rowFlash.findViewById<SwitchCompat>(R.id.rowSwitch)
        val rowFlashSpeed = findViewById<View>(R.id.rowFlashlightSpeed)
        val seekStrobe = rowFlashSpeed.findViewById<SeekBar>(R.id.seekStrobe)
        val textStrobeValue = rowFlashSpeed.findViewById<TextView>(R.id.textStrobeValue)

        bindRow(rowFlash, getString(R.string.title_flashlight), getString(R.string.desc_flashlight), R.drawable.ic_flashlight)

        switchFlash.visibility = View.VISIBLE
        switchFlash.isChecked = getPrefs().getBoolean("flashlight_enabled", false)

        // Dims the speed row once, based on the saved state. Later changes are handled by
        // DialogClickListener, which is given the same row and seek bar.
        applyRowEnabled(switchFlash, rowFlashSpeed, seekStrobe)

        // 3. Flash Listener
        val flashListener = DialogClickListener(switchFlash, this, rowFlashSpeed, seekStrobe, 0)
        rowFlash.setOnClickListener(flashListener)
        switchFlash.setOnClickListener(flashListener)

        // 4. Strobe Speed Logic
        val labels = arrayOf(
            getString(R.string.strobe_pulse),
            getString(R.string.strobe_slow),
            getString(R.string.strobe_normal),
            getString(R.string.strobe_fast),
            getString(R.string.strobe_hyper)
        )

        // 4 with five labels, so valid indexes are 0 to 4. The default of 2 shows the normal
        // label.
        val maxIdx = labels.size - 1
        val savedSpeed = getPrefs().getInt("flashlight_speed", 2)

        // Saved values above the last index are clamped, so 7 becomes 4. The label is then read
        // from the bar's own progress, which keeps the text and the bar position in agreement.
        seekStrobe.progress = savedSpeed.coerceAtMost(maxIdx)
        textStrobeValue.text = labels[seekStrobe.progress]

        // This constructor takes a label array. The lighting screen uses another constructor that
        // takes a float array.
        seekStrobe.setOnSeekBarChangeListener(SpeedSeekListener(textStrobeValue, labels, this))

        // --- QUICK REPLY ---
        val rowReply = findViewById<View>(R.id.rowQuickReply)
        val switchReply = rowReply.findViewById<SwitchCompat>(R.id.rowSwitch)
        bindRow(rowReply, getString(R.string.title_quick_reply), getString(R.string.desc_quick_reply), R.drawable.ic_reply)

        switchReply.visibility = View.VISIBLE
        switchReply.isChecked = getPrefs().getBoolean("quick_reply_enabled", false)

        val replyListener = SettingsToggleListener(switchReply, this, 1)
        rowReply.setOnClickListener(replyListener)
        switchReply.setOnClickListener(replyListener)
    }

    /**
     * Public and safe to call again: onResume rebinds this group after exact-alarm access is lost.
     * Each call rewrites texts and replaces listeners instead of adding new ones.
     */
    fun bindCoreSettings() {
        // 1. Master Switch
        val rowMaster = findViewById<View>(R.id.rowMasterSwitch)

        val switchMaster = rowMaster.findViewById<SwitchCompat>(R.id.rowSwitch)

        bindRow(rowMaster, getString(R.string.title_master_switch), getString(R.string.desc_master_switch), R.drawable.ic_power)
        switchMaster.visibility = View.VISIBLE
        // The master switch defaults to on, unlike the feature toggles, which default to off.
        switchMaster.isChecked = getPrefs().getBoolean("ambient_enabled", true)

        val masterListener = SettingsToggleListener(switchMaster, this, 5)
        rowMaster.setOnClickListener(masterListener)
        switchMaster.setOnClickListener(masterListener)

        // 2. Timeout
        val rowTimeout = findViewById<View>(R.id.rowTimeout)
        bindRow(rowTimeout, getString(R.string.title_timeout), getString(R.string.desc_timeout), R.drawable.ic_timer)
        rowTimeout.setOnClickListener(PickerClickListener(this, rowTimeout, 0))
        // The timeout is stored in milliseconds and shown in whole seconds by integer division.
        // The default 30000 shows 30, and 45500 shows 45.
        setRowSubtitle(rowTimeout, getString(R.string.fmt_seconds, getPrefs().getLong("timeout", 30000L) / 1000))

        val rowRepetition = findViewById<View>(R.id.rowInterval)
        val rowReminderLimit = findViewById<View>(R.id.rowMaxReminders)

        bindRow(rowRepetition, getString(R.string.title_interval), getString(R.string.desc_interval), R.drawable.ic_timelapse)

        // ClickDispatcher receives both the interval row and the limit row, so it can update the
        // limit row together with the interval. Selector 1 picks this case.
        rowRepetition.setOnClickListener(ClickDispatcher(this, rowRepetition, rowReminderLimit, 1))

        val savedIntervalMs = getPrefs().getLong("reminder_interval", 0L)
        // 0 means disabled. Values under a minute show seconds, otherwise whole minutes: 45000
        // shows 45 s, and 90000 shows 1 min because integer division truncates 1.5.
        val intervalText = if (savedIntervalMs == 0L) getString(R.string.option_disabled)
        else if (savedIntervalMs < 60000L) getString(R.string.fmt_seconds, savedIntervalMs / 1000)
        else getString(R.string.fmt_minutes, savedIntervalMs / 60000)

        setRowSubtitle(rowRepetition, intervalText)

        // The limit only matters while repetition is on, so with an interval of 0 the limit row is
        // disabled and dimmed.
        val isRepeatEnabled = savedIntervalMs > 0L
        rowReminderLimit.isEnabled = isRepeatEnabled
        rowReminderLimit.alpha = if (isRepeatEnabled) 1.0f else 0.5f

        bindRow(rowReminderLimit, getString(R.string.title_max_reminders), getString(R.string.desc_max_reminders), R.drawable.ic_reminder_limit)
        rowReminderLimit.setOnClickListener(PickerClickListener(this, rowReminderLimit, 1))

        val savedLimit = getPrefs().getInt("max_reminders", 3)
        // With nothing saved, the subtitle shows the default of 3.
        setRowSubtitle(rowReminderLimit, getString(R.string.fmt_times, savedLimit))

        // 6. Allowed Apps
        val rowApps = findViewById<View>(R.id.rowAllowedApps)
        bindRow(rowApps, getString(R.string.title_allowed_apps), getString(R.string.desc_allowed_apps), R.drawable.ic_apps)
        // Selector 0 picks the allowed-apps action in SettingsClickListener.
        rowApps.setOnClickListener(SettingsClickListener(this, 0))
    }

    /**
     * Binds the weather toggle, the auto-location switch and the manual location row. This is the
     * only method that assigns rowUpdateLocation.
     */
    private fun bindWeatherSettings() {
        val rowWeather = findViewById<View>(R.id.rowWeatherToggle)
        val switchWeather = rowWeather.findViewById<SwitchCompat>(R.id.rowSwitch)
        bindRow(rowWeather, getString(R.string.title_weather_show), getString(R.string.desc_weather_show), R.drawable.ic_weather)
        switchWeather.visibility = View.VISIBLE
        // Weather display defaults to on.
        switchWeather.isChecked = getPrefs().getBoolean("show_weather", true)

        val toggleListener = SettingsToggleListener(switchWeather, this, 2)
        rowWeather.setOnClickListener(toggleListener)
        switchWeather.setOnClickListener(toggleListener)

        val rowAuto = findViewById<View>(R.id.rowAutoLocation)
        val switchAuto = rowAuto.findViewById<SwitchCompat>(R.id.rowSwitch)
        bindRow(rowAuto, getString(R.string.title_auto_location), getString(R.string.desc_auto_location), R.drawable.ic_update)

        switchAuto.visibility = View.VISIBLE
        switchAuto.isChecked = getPrefs().getBoolean("auto_location", false)

        // The two-argument constructor is used, and only the switch gets the listener; the row
        // itself has none, unlike the other toggles.
        val toggleLocationListener = SettingsToggleListener(this, switchAuto)
        switchAuto.setOnClickListener(toggleLocationListener)

        rowUpdateLocation = findViewById<View>(R.id.rowUpdateLocation)
        bindRow(rowUpdateLocation, getString(R.string.title_update_location), getString(R.string.desc_update_location), R.drawable.ic_location)
        // A saved place name is shown first. Without one, a non-zero latitude is shown instead. A
        // latitude of exactly 0 counts as never saved, so the row keeps its description.
        val savedName = getPrefs().getString("location_name", null)
        if (savedName != null) setRowSubtitle(rowUpdateLocation, savedName)
        else {
            val lat = getPrefs().getFloat("lat", 0f)
            if (lat != 0f) setRowSubtitle(rowUpdateLocation, getString(R.string.status_saved, lat.toString()))
        }
        // Selector 1 picks the location update action.
        rowUpdateLocation.setOnClickListener(SettingsClickListener(this, 1))
    }

    /**
     * Binds the style carousel, the color mode controls, the five custom color rows and the speed
     * bar. It ends by syncing container visibility and the preview.
     */
    private fun bindLightingSettings() {
        // 1. Styles
        val rvStyles = findViewById<RecyclerView>(R.id.recyclerStyles)
        rvStyles.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        // Setup Adapter with Lambda for Preview
        val adapter = AnimationStyleAdapter(StylePreviewAction(this, 1, rvStyles))
        rvStyles.adapter = adapter

        // Initialize Selection
        val savedStyle = getPrefs().getString("anim_style", "ORBIT") ?: "ORBIT"
        adapter.selectedId = savedStyle
        // A full refresh makes the adapter redraw every item with the new selection.
        adapter.notifyDataSetChanged()

        // Scroll to selection
        val index = listOf(
            "ORBIT", "PULSE", "COMET",
            "OPPOSE", "DASHED", "DOTS",
            "SNAKE", "SPARK", "COLLISION",
            "SCANNER", "GLITCH", "MORSE",
            "SHOCKWAVE", "TIDE", "FIREBALL",
            "GALAXY", "STARFIELD", "BUBBLES"
        ).indexOf(savedStyle)
        // The scroll position comes from this list's order, for example "SPARK" gives 7. A saved
        // name not in the 18 entries gives -1, and then no scroll happens.
        if (index >= 0) rvStyles.scrollToPosition(index)

        // --- DYNAMIC COLOR SETTINGS ---

        // 1. Match App Color Toggle
        val rowMatch = findViewById<View>(R.id.rowMatchApp)
        val switchMatch = rowMatch.findViewById<SwitchCompat>(R.id.rowSwitch)
        val rowColor = findViewById<View>(R.id.rowColorMode)

        bindRow(rowMatch, getString(R.string.title_match_app), getString(R.string.desc_match_app), R.drawable.ic_match_color)
        switchMatch.visibility = View.VISIBLE
        // Match app color defaults to off.
        switchMatch.isChecked = getPrefs().getBoolean("match_app_color", false)

        val matchListener = SettingsToggleListener(switchMatch, this, 4)
        rowMatch.setOnClickListener(matchListener)
        switchMatch.setOnClickListener(matchListener)

        // 2. Color Mode Selector (Rainbow, Custom or Preset)
        val currentMode = getPrefs().getString("color_mode", "Rainbow") ?: "Rainbow"
        // "Custom" and "Preset" get their own labels. Any other value, including an unknown one,
        // shows the rainbow label. updateColorModeRows repeats the same mapping.
        val modeLabel = if (currentMode.equals("Custom")) getString(R.string.mode_custom)
        else if (currentMode.equals("Preset")) "Preset Theme"
        else getString(R.string.mode_rainbow)

        // Selector 2 on the listener below picks the color mode choice.
        bindRow(rowColor, getString(R.string.title_color_mode), modeLabel, R.drawable.ic_brush)
        rowColor.setOnClickListener(SettingsClickListener(this, 2))

        // 3. Preset Buttons (Click Listeners)
        val presetButtons = listOf<ImageView>(
            findViewById(R.id.btnThemeCyberpunk),
            findViewById(R.id.btnThemeSunset),
            findViewById(R.id.btnThemeForest),
            findViewById(R.id.btnThemeOcean),
            findViewById(R.id.btnThemeNebula)
        )
        // A single listener instance serves all five preset buttons.
        val presetListener = SettingsClickListener(this, 3)
        presetButtons.forEach { it.setOnClickListener(presetListener) }

        // 4. Custom Color Rows (Row View Logic)
        val rowPrimary = findViewById<View>(R.id.rowPrimaryColor)
        val rowSecondary = findViewById<View>(R.id.rowSecondaryColor)
        val rowTertiary = findViewById<View>(R.id.rowTertiaryColor)
        val rowFourth = findViewById<View>(R.id.rowFourthColor)
        val rowFifth = findViewById<View>(R.id.rowFifthColor)

        // The defaults here match the defaults in applyPreviewColors' Custom branch, so an unsaved
        // color shows the same value in the row icon and in the preview.
        bindColorRow(Color.CYAN, rowPrimary, this, getString(R.string.title_col_primary), "color_primary_int")
        bindColorRow(Color.MAGENTA, rowSecondary, this, getString(R.string.title_col_secondary), "color_secondary_int")
        bindColorRow(Color.YELLOW, rowTertiary, this, getString(R.string.title_col_tertiary), "color_tertiary_int")
        bindColorRow(Color.BLUE, rowFourth, this, getString(R.string.title_col_fourth), "color_fourth_int")
        bindColorRow(Color.GREEN, rowFifth, this, getString(R.string.title_col_fifth), "color_fifth_int")

        // 5. Speed
        val rowSpeed = findViewById<View>(R.id.rowSpeed)
        val seekSpeed = rowSpeed.findViewById<SeekBar>(R.id.seekSpeed)
        val textSpeed = rowSpeed.findViewById<TextView>(R.id.textSpeedValue)

        // Five steps for seek positions 0 to 4, and the saved float is snapped to the nearest one.
        val speedValues = floatArrayOf(0.5f, 0.75f, 1.0f, 1.5f, 2.0f)
        val currentSpeed = getPrefs().getFloat("anim_speed", 1.0f)
        // Starts at 1.0x. Any finite saved value replaces it on the first pass, because every
        // difference is below Float.MAX_VALUE.
        var closestIndex = 2
        var minDiff = Float.MAX_VALUE
        for (i in speedValues.indices) {
            val diff = abs(speedValues[i] - currentSpeed)
            // The strict comparison keeps the lower index on a tie. A saved 1.25 is 0.25 from both
            // 1.0 and 1.5 and picks index 2, while a saved 1.3 picks index 3.
            if (diff < minDiff) { minDiff = diff; closestIndex = i }
        }
        seekSpeed.progress = closestIndex
        // The label shows the snapped step, not the raw saved float.
        textSpeed.text = getString(R.string.fmt_speed_value, speedValues[closestIndex])

        seekSpeed.setOnSeekBarChangeListener(SpeedSeekListener(speedValues, textSpeed, this))

        // Init visibility rows
        updateColorModeRows()
    }

    /**
     * Binds the font carousel and three rows of text color swatches, each row stored under its own
     * preference key.
     */
    private fun bindAppearanceSettings() {
        val rvFonts = findViewById<RecyclerView>(R.id.recyclerFonts)
        rvFonts.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        // SettingsCallback with selector 2 handles font picks from the adapter.
        val adapter = FontSwatchAdapter(FontCatalog.FONTS, SettingsCallback(this, 2))

        rvFonts.adapter = adapter
        // With nothing saved, the system default font is selected.
        val savedFont = getPrefs().getString("app_font_name", "System Default") ?: "System Default"
        adapter.selectedFont = savedFont
        adapter.notifyDataSetChanged()

        // Fonts are matched by name. A name not in FontCatalog.FONTS gives -1, and the carousel
        // stays where it is.
        val index = FontCatalog.FONTS.indexOfFirst { it.name == savedFont }
        if (index >= 0) rvFonts.scrollToPosition(index)

        // Color Sections Setup
        val customBtnTitle = findViewById<View>(R.id.btnTitleColorCustom)
        val containerTitle = findViewById<LinearLayout>(R.id.containerColorTitle)
        // The fourth argument becomes recentRefKey, which bindColorSwatches passes on to
        // FontPickerListener.
        bindColorSwatches(containerTitle, customBtnTitle, "text_title_color", "Title Color")

        val customBtnMessage = findViewById<View>(R.id.btnMessageColorCustom)
        val containerMessage = findViewById<LinearLayout>(R.id.containerColorMessage)
        bindColorSwatches(containerMessage, customBtnMessage, "text_message_color", "Message Color")

        val customBtnClock = findViewById<View>(R.id.btnClockColorCustom)
        val containerClock = findViewById<LinearLayout>(R.id.containerColorClock)
        bindColorSwatches(containerClock, customBtnClock, "text_clock_color", "Clock Color")
    }

    // --- LOGIC HELPERS ---

    fun applyPreviewColors() {
        // Called from onResume and at the end of updateColorModeRows. Reads speed, style and
        // colors fresh from preferences. For colors, match-app takes priority over Preset, then
        // Custom, then the rainbow default.
        val speed = getPrefs().getFloat("anim_speed", 1.0f)
        previewView.setAnimationSpeed(speed)

        val style = getPrefs().getString("anim_style", "ORBIT") ?: "ORBIT"
        previewView.setStyle(style)

        val isMatch = getPrefs().getBoolean("match_app_color", false)
        val mode = getPrefs().getString("color_mode", "Rainbow")

        if (isMatch) {
            // A random color stands in for the notifying app's color
            val randomColor = Color.rgb(
                Random.nextInt(256),
                Random.nextInt(256),
                Random.nextInt(256)
            )
            // A new random color is drawn on every call and alternates with white across five
            // entries, so the match-app preview changes on each refresh.
            previewView.setColors(intArrayOf(randomColor, Color.WHITE, randomColor, Color.WHITE, randomColor))
        } else if (mode == "Preset") {
            // Apply Preset Colors based on saved name
            val presetName = getPrefs().getString("preset_name", "Cyberpunk")
            // Preset names map to arrays of different lengths. An unknown or null name falls to
            // the three-color else array. The name "Oceanic" matches the name used in
            // highlightThemeButton.
            val colors = when (presetName) {
                "Cyberpunk" -> intArrayOf(Color.parseColor("#FF00CC"), Color.parseColor("#3333FF"), Color.parseColor("#FF00CC"))
                "Sunset" -> intArrayOf(Color.parseColor("#2c3e50"), Color.parseColor("#fd746c"), Color.parseColor("#ff9068"), Color.parseColor("#ffe259"), Color.parseColor("#2c3e50"))
                "Oceanic" -> intArrayOf(Color.parseColor("#000046"), Color.parseColor("#1CB5E0"), Color.parseColor("#00FFFF"), Color.parseColor("#40E0D0"), Color.parseColor("#008080"), Color.parseColor("#000046"))
                "Forest" -> intArrayOf(Color.parseColor("#051937"), Color.parseColor("#004d7a"), Color.parseColor("#008793"), Color.parseColor("#a8eb12"), Color.parseColor("#051937"))
                "Nebula" -> intArrayOf(Color.parseColor("#120318"), Color.parseColor("#220066"), Color.parseColor("#8E2DE2"), Color.parseColor("#FF00CC"), Color.parseColor("#4A00E0"), Color.parseColor("#120318"))
                else -> intArrayOf(Color.parseColor("#00FFFF"), Color.parseColor("#FF00FF"), Color.parseColor("#00FFFF"))
            }
            previewView.setColors(colors)
        } else if (mode == "Custom") {
            // The same keys and defaults as the bindColorRow calls, so the preview agrees with the
            // row icons.
            val c1 = getPrefs().getInt("color_primary_int", Color.CYAN)
            val c2 = getPrefs().getInt("color_secondary_int", Color.MAGENTA)
            val c3 = getPrefs().getInt("color_tertiary_int", Color.YELLOW)
            val c4 = getPrefs().getInt("color_fourth_int", Color.BLUE)
            val c5 = getPrefs().getInt("color_fifth_int", Color.GREEN)
            previewView.setColors(intArrayOf(c1, c2, c3, c4, c5))
        } else {
            // Reached for "Rainbow" and for any other or null mode.
            previewView.setColors(intArrayOf(Color.CYAN, Color.MAGENTA, Color.RED, Color.YELLOW, Color.CYAN))
        }
    }

    /**
     * Marks the preset button named by currentPreset and clears the background of the others. Any
     * unknown name highlights Cyberpunk.
     */
    fun highlightThemeButton(currentPreset: String) {
        // 1. Get References to ALL buttons
        // Check if views exist in layout to prevent crash if not yet added
        val btnCyber = findViewById<ImageView?>(R.id.btnThemeCyberpunk) ?: return

        // Null lookups are dropped, so only buttons that exist get their backgrounds changed.
        val allButtons = listOf<ImageView?>(
            btnCyber,
            findViewById(R.id.btnThemeSunset),
            findViewById(R.id.btnThemeForest),
            findViewById(R.id.btnThemeOcean),
            findViewById(R.id.btnThemeNebula)
        ).filterNotNull()

        // 2. Determine Selected Button (Cyberpunk for any other name)
        val selectedBtn = when (currentPreset) {
            "Cyberpunk" -> btnCyber
            "Sunset" -> findViewById(R.id.btnThemeSunset)
            "Forest" -> findViewById(R.id.btnThemeForest)
            "Oceanic" -> findViewById(R.id.btnThemeOcean)
            "Nebula" -> findViewById(R.id.btnThemeNebula)
            else -> btnCyber
        }

        // 3. Update Backgrounds
        allButtons.forEach { v ->
            if (v == selectedBtn) {
                // Selected: highlighted swatch background
                v?.setBackgroundResource(R.drawable.bg_swatch_selected)
            } else {
                // Unselected: no background
                v?.background = null
            }
        }
    }

    /**
     * Public and called after color changes and from enforceLockedFeatures. It shows the custom or
     * preset container for the current mode and then refreshes the preview.
     */
    fun updateColorModeRows() {
        // Returns early if the match row is absent; otherwise it runs in every mode, because
        // hidden groups still exist in the layout.
        val rowMatch = findViewById<View>(R.id.rowMatchApp) ?: return
        val switchMatch = rowMatch.findViewById<SwitchCompat>(R.id.rowSwitch)
        val rowColor = findViewById<View>(R.id.rowColorMode)
        val containerCustom = findViewById<View>(R.id.containerCustomColors)
        val containerPresets = findViewById<View>(R.id.containerPresets)

        // Follows the switch view's checked state rather than the saved "match_app_color" value.
        val isMatchOn = switchMatch.isChecked
        val currentMode = getPrefs().getString("color_mode", "Rainbow") ?: "Rainbow"

        // With match-app on, the color mode row is disabled and dimmed, and both containers stay
        // hidden.
        rowColor.isEnabled = !isMatchOn
        rowColor.alpha = if (isMatchOn) 0.5f else 1.0f

        if (isMatchOn) {
            containerCustom.visibility = View.GONE
            containerPresets.visibility = View.GONE
        } else {
            // String equals compares content here, the same as ==.
            if (currentMode.equals("Custom")) {
                containerCustom.visibility = View.VISIBLE
                containerPresets.visibility = View.GONE
            } else if (currentMode.equals("Preset")) {
                containerCustom.visibility = View.GONE
                containerPresets.visibility = View.VISIBLE

                // Initial Highlight based on current saved preset
                val currentPreset = getPrefs().getString("preset_name", "Cyberpunk")
                // Presets become visible only here, so the highlight is refreshed every time the
                // preset container is shown.
                highlightThemeButton(currentPreset ?: "Cyberpunk")

            } else {
                containerCustom.visibility = View.GONE
                containerPresets.visibility = View.GONE
            }
        }

        // Uses the same label mapping as bindLightingSettings, so the subtitle stays in step after
        // a mode change.
        val label = if (currentMode.equals("Custom")) getString(R.string.mode_custom)
        else if (currentMode.equals("Preset")) "Preset Theme"
        else getString(R.string.mode_rainbow)

        setRowSubtitle(rowColor, label)
        // Every call ends by re-rendering the preview with the latest preferences.
        applyPreviewColors()
    }

    /**
     * Each gated setting is reverted to its free value unless a subscription is active or the
     * current time is before that feature's expiry. The expiry default is 0, so a feature never
     * unlocked counts as expired. For example, an expiry one hour ahead keeps the setting, and 0
     * reverts it.
     */
    fun enforceLockedFeatures() {
        val savedStyle = getPrefs().getString("anim_style", "ORBIT") ?: "ORBIT"

        // Premium styles
        val premiumStyles = listOf(
            "GLITCH", "SCANNER", "SNAKE",
            "COLLISION", "SHOCKWAVE",
            "MORSE", "SPARK", "TIDE", "FIREBALL",
            "GALAXY", "STARFIELD", "BUBBLES"
        )

        if (savedStyle in premiumStyles) {
            val prefs = getSharedPreferences("EdgeLightingPremium", Context.MODE_PRIVATE)
            val isSubscribed = prefs.getBoolean("is_subscription_active", false)
            // The expiry key is built from the style name, so GLITCH uses "GLITCH_expiry".
            if (!isSubscribed && System.currentTimeMillis() >= prefs.getLong("${savedStyle}_expiry", 0L)) {
                getPrefs().edit { putString("anim_style", "ORBIT") }
                // The adapter exists only after bindLightingSettings, so the safe cast skips the
                // redraw in other modes.
                val adapter = (findViewById<RecyclerView>(R.id.recyclerStyles)?.adapter as? AnimationStyleAdapter)
                if (adapter != null) {
                    adapter.selectedId = "ORBIT"
                    adapter.notifyDataSetChanged()
                }
            }
        }

        // Only the preference is cleared here. The on-screen switch keeps its state.
        if (getPrefs().getBoolean("match_app_color", false)) {
            val prefs = getSharedPreferences("EdgeLightingPremium", Context.MODE_PRIVATE)
            if (!prefs.getBoolean("is_subscription_active", false) && System.currentTimeMillis() >= prefs.getLong("feature_match_color_expiry", 0L)) {
                getPrefs().edit { putBoolean("match_app_color", false) }
            }
        }

        // Custom colors revert to Rainbow, and the final updateColorModeRows call updates the mode
        // label.
        if (getPrefs().getString("color_mode", "Rainbow") == "Custom") {
            val prefs = getSharedPreferences("EdgeLightingPremium", Context.MODE_PRIVATE)
            if (!prefs.getBoolean("is_subscription_active", false) && System.currentTimeMillis() >= prefs.getLong("feature_custom_colors_expiry", 0L)) {
                getPrefs().edit { putString("color_mode", "Rainbow") }
            }
        }

        val savedFont = getPrefs().getString("app_font_name", "System Default") ?: "System Default"
        // "System Default" and "Roboto" are the free fonts. Any other saved name is gated by
        // "feature_all_fonts_expiry".
        if (!savedFont.equals("System Default") && !savedFont.equals("Roboto")) {
            val prefs = getSharedPreferences("EdgeLightingPremium", Context.MODE_PRIVATE)
            if (!prefs.getBoolean("is_subscription_active", false) && System.currentTimeMillis() >= prefs.getLong("feature_all_fonts_expiry", 0L)) {
                getPrefs().edit { putString("app_font_name", "System Default") }
                val rvFonts = findViewById<RecyclerView>(R.id.recyclerFonts)
                (rvFonts?.adapter as? FontSwatchAdapter)?.run {
                    selectedFont = "System Default"
                    notifyDataSetChanged()
                }
            }
        }

        // Helper to Disable Feature if Expired; returns true when the feature was turned off
        fun checkFeature(key: String, featureId: String, viewId: Int): Boolean {
            if (getPrefs().getBoolean(key, false)) {
                val prefs = getSharedPreferences("EdgeLightingPremium", Context.MODE_PRIVATE)
                if (!prefs.getBoolean("is_subscription_active", false) && System.currentTimeMillis() >= prefs.getLong("${featureId}_expiry", 0L)) {
                    getPrefs().edit{ putBoolean(key, false) }
                    // Visual Reset
                    val row = findViewById<View>(viewId)
                    row?.findViewById<SwitchCompat>(R.id.rowSwitch)?.isChecked = false
                    // Returns true only when a setting was actually turned off, so callers can do
                    // extra work only in that case.
                    return true
                }
            }
            return false
        }

        checkFeature("privacy_mode_enabled", "feature_privacy_mode", R.id.rowPrivacyMode)
        // Only the flashlight has a dependent row, which is dimmed when the flashlight is switched
        // off here.
        if (checkFeature("flashlight_enabled", "feature_flashlight", R.id.rowFlashlight)) {
            findViewById<View>(R.id.rowFlashlightSpeed)?.alpha = 0.5f
        }
        checkFeature("quick_reply_enabled", "feature_quick_reply", R.id.rowQuickReply)

        // UI Update for Colors Mode
        updateColorModeRows()
    }

    /**
     * Shows the default or saved color as the icon tint. The click listener receives the default,
     * the key and the title for editing that color.
     */
    fun bindColorRow(defaultColor: Int, view: View, activity: SettingsActivity, title: String, key: String) {
        val subtitle = activity.getString(R.string.desc_pick_color)
        bindRow(view, title, subtitle, R.drawable.ic_colors)
        // The default applies only until a color has been saved under key.
        val currentColor = activity.getPrefs().getInt(key, defaultColor)
        view.findViewById<ImageView>(R.id.rowIcon).setColorFilter(currentColor)
        view.setOnClickListener(PreferenceDialogClickListener(defaultColor, view, activity, key, title))
    }

    /**
     * A subscription or an unexpired unlock for featureId runs onSubscribe at once, with no
     * dialog. Otherwise a non-cancelable dialog opens with watch-ad, subscribe and cancel actions.
     */
    fun showUnlockDialog(featureId: String, titleRes: Int, messageRes: Int, onSubscribe: () -> Unit, onReward: () -> Unit) {
        val prefs = getSharedPreferences("EdgeLightingPremium", Context.MODE_PRIVATE)
        if (prefs.getBoolean("is_subscription_active", false)) {
            onSubscribe()
            return
        }
        val expiryTime = prefs.getLong("${featureId}_expiry", 0L)
        if (System.currentTimeMillis() < expiryTime) {
            onSubscribe()
            return
        }

        // 1. Get Top Bar (Header) and Main Layout Container
        val topBar = findViewById<View>(R.id.settingsTopBar)
        val groupCore = findViewById<View>(R.id.groupCore)
        // The settings container is taken as groupCore's grandparent. This requires two parent
        // levels, and the cast fails if either is missing.
        val settingsLayout = groupCore.parent.parent as View

        val dialogView = layoutInflater.inflate(R.layout.dialog_unlock_feature, null)
        // Not cancelable, so back and outside taps do nothing. Undoing the fade is left to the
        // three button listeners, each of which receives topBar and settingsLayout.
        val builder = AlertDialog.Builder(this, R.style.RoundedDialogTheme).setView(dialogView).setCancelable(false)
        val dialog = builder.create()
        // A transparent window background lets the inflated layout's own shape show.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Disable Scrim (True Transparent)
        dialog.window?.setDimAmount(0f)

        // 2. Dim the screen content behind the dialog
        fadeViews(topBar, settingsLayout, true)

        // The screen content has already been faded to 0.1 alpha here, taking the place of the
        // disabled window dim.
        dialogView.findViewById<TextView>(R.id.dialogTitle).setText(titleRes)
        dialogView.findViewById<TextView>(R.id.dialogMessage).setText(messageRes)

        // The watch-ad listener receives the featureId and both callbacks, so it can act on the
        // feature once an ad is shown.
        dialogView.findViewById<View>(R.id.btnWatchAd).setOnClickListener(AdGatedClickListener(dialog, this, topBar, settingsLayout, featureId, onSubscribe, onReward))

        // Selector 1 picks the subscribe action, and the listener receives this activity.
        dialogView.findViewById<View>(R.id.btnSubscribe).setOnClickListener(DialogClickListener(dialog, this, topBar, settingsLayout, 1))

        // Cancel Button
        dialogView.findViewById<View>(R.id.btnCancel).setOnClickListener(DialogClickListener(dialog, onReward, topBar, settingsLayout, 2))

        // All three buttons share one dialog instance, which they receive for dismissal.
        dialog.show()
    }



    /**
     * Hides the system bars, re-applies gating, preview and font, and then checks exact-alarm
     * access on API 31 and above.
     */
    override fun onResume() {
        super.onResume()

        // The controller API exists only on API 30 and above. With swipe behavior, a swipe shows
        // the bars for a short time only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.let { controller ->
                controller.hide(WindowInsets.Type.systemBars())
                controller.systemBarsBehavior =
                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }

        // Runs before the preview and font steps, so those read the reverted values.
        enforceLockedFeatures()
        applyPreviewColors()
        // Applied on every resume so a font change, or a reverted one, reaches the views already
        // on screen.
        applyAppFont()

        // Permission Check: Reminders
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Only a non-zero interval needs exact alarms. 0 means repetition is off.
            val interval = getPrefs().getLong("reminder_interval", 0L)
            if (interval > 0L) {
                val am = getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // Without exact-alarm access, repetition is turned off and a warning flag is
                // stored in the same edit.
                if (!am.canScheduleExactAlarms()) {
                    getPrefs().edit {
                        putLong("reminder_interval", 0L)
                        putBoolean("warn_reminder_revoked", true)
                    }
                    val groupCore = findViewById<View>(R.id.groupCore)
                    // Rebinding the core group refreshes the interval subtitle to disabled and
                    // dims the limit row. It is skipped when another group is showing.
                    if (groupCore.visibility == View.VISIBLE) bindCoreSettings()
                }
            }
        }
    }

    /**
     * Ends the billing connection only when the client reports ready. It also detaches the loaded
     * ad's full-screen callback and drops the ad reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Close the billing connection and release the loaded ad
        billingController?.let { bm ->
            val client = bm.secondary as BillingClient
            if (client.isReady) client.endConnection()
        }

        adManager?.let { manager ->
            manager.loadedAd?.setFullScreenContentCallback(null)
            manager.loadedAd = null
        }
    }

    /**
     * Returns silently without coarse location permission. Otherwise it shows a fetching status
     * and asks the fused provider for one location at balanced power accuracy.
     */
    fun fetchCurrentLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) return
        // Requires rowUpdateLocation to be assigned, which only happens on the weather screen.
        setRowSubtitle(rowUpdateLocation, getString(R.string.status_fetching))
        val client = LocationServices.getFusedLocationProviderClient(this)

        // Create Async Callback
        val asyncProcessor = SettingsCallback(this, 1)

        // A new CancellationTokenSource is created for this request, and nothing here cancels it.
        val currentLocation = client.getCurrentLocation(Priority.PRIORITY_BALANCED_POWER_ACCURACY, CancellationTokenSource().token)
        val successHandler = SettingsChangeCallback(asyncProcessor, client, this)
        // Success goes through ColorCallback wrapping SettingsChangeCallback. Failure goes to
        // LocationFailureListener. Both are built with the same SettingsCallback (selector 1).
        currentLocation.addOnSuccessListener(ColorCallback(26, successHandler))
            .addOnFailureListener(LocationFailureListener(client, asyncProcessor, this, 6))
    }

    /**
     * Adds ten swatches to the start of container, then binds the picker button and highlights the
     * saved color. Each call adds views again, so it should run once per container.
     */
    fun bindColorSwatches(container: LinearLayout, pickerBtn: View, key: String, recentRefKey: String) {
        val colors = listOf(Color.WHITE, Color.LTGRAY, Color.parseColor("#FF5252"), Color.parseColor("#448AFF"), Color.parseColor("#69F0AE"), Color.parseColor("#FFD740"), Color.parseColor("#FFAB40"), Color.parseColor("#E040FB"), Color.parseColor("#FF4081"), Color.parseColor("#18FFFF"))

        // Walking the list in reverse and inserting each swatch at index 0 leaves the swatches in
        // list order ahead of any existing children. For example, A, B, C reversed is C, B, A, and
        // inserting each at 0 gives A, B, C.
        colors.reversed().forEach { color ->
            val view = View(this)
            // Sizes and margins are raw pixels, not dp: 130 by 130 with a 32 px right margin.
            val params = LinearLayout.LayoutParams(130, 130).apply { setMargins(0, 0, 32, 0) }
            view.layoutParams = params
            // The tag is the swatch's color, which updateSwatchSelection uses to find the selected
            // swatch.
            view.tag = color
            view.background = getDrawable(R.drawable.bg_swatch_selector)
            view.backgroundTintList = ColorStateList.valueOf(color)
            view.isClickable = true
            view.isFocusable = true

            // Each listener receives the full palette plus the container and picker button, which
            // updateSwatchSelection needs to redraw the highlight.
            view.setOnClickListener(SaveIntPrefListener(this, color, key, container, pickerBtn, colors))

            container.addView(view, 0)
        }

        // The picker button opens the custom color sheet
        pickerBtn.setOnClickListener(FontPickerListener(this, key, recentRefKey, container, pickerBtn, colors))

        // The default of -1 equals Color.WHITE, so with nothing saved the white swatch is
        // highlighted.
        val savedColor = getPrefs().getInt(key, -1)
        updateSwatchSelection(container, pickerBtn, colors, savedColor)
    }

    /**
     * Opens a bottom sheet color wheel titled with recentRefKey and linked to a brightness slider.
     * The Apply button passes the picker, the sheet and callback to ClickDispatcher (selector 2).
     */
    fun showColorPickerSheet(recentRefKey: String, initialColor: Int, callback: (Int) -> Unit) {
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)

        val view = layoutInflater.inflate(R.layout.layout_color_picker_sheet, null)
        dialog.setContentView(view)

        val colorPickerView = view.findViewById<ColorPickerView>(R.id.colorPickerView)
        val brightnessSlideBar = view.findViewById<BrightnessSlideBar>(R.id.brightnessSlideBar)
        val btnApply = view.findViewById<Button>(R.id.btnApply)
        val tvTitle = view.findViewById<TextView>(R.id.textTitle)
        // The recentRefKey value, such as "Title Color", is shown as the sheet title.
        tvTitle.text = recentRefKey

        val wheel = getDrawable(R.drawable.wheel)
        // The selector drawable is set only when the resource loads.
        if (wheel != null) brightnessSlideBar.setSelectorDrawable(wheel)
        brightnessSlideBar.setBorderColor(Color.TRANSPARENT)

        // A failure here is printed and ignored, leaving the picker at its own starting color.
        try { colorPickerView.setInitialColor(initialColor) } catch (e: Exception) { e.printStackTrace() }
        colorPickerView.attachBrightnessSlider(brightnessSlideBar)
        btnApply.setOnClickListener(ClickDispatcher(callback, colorPickerView, dialog, 2))

        // The sheet's window is marked not focusable, and FullscreenShowListener runs once the
        // sheet is shown.
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        dialog.setOnShowListener(FullscreenShowListener())
        dialog.show()
    }

    /**
     * The callback receives the index of the tapped option. Closing the dialog without a choice
     * never calls it.
     */
    fun showChoiceDialog(title: String, options: Array<String>, callback: (Int) -> Unit) {
        AlertDialog.Builder(this, R.style.RoundedDialogTheme).setTitle(title).setItems(options) { _, i -> callback(i) }.show()
    }

    /**
     * Reads the saved font name. FontCatalog.indexOfFont returns a font resource id, where 0
     * stands for the default typeface.
     */
    fun applyAppFont() {
        val savedFont = getPrefs().getString("app_font_name", "System Default")
        val fontRes = FontCatalog.indexOfFont(savedFont ?: "System Default")
        val typeface = if (fontRes == 0) Typeface.DEFAULT else {
            // Any failure to load the resource falls back to Typeface.DEFAULT instead of failing
            // the resume.
            try { ResourcesCompat.getFont(this, fontRes) } catch (e: Exception) { Typeface.DEFAULT }
        }
        // Starts at the content root, so every text view in the activity's own layout is covered.
        val rootView = findViewById<ViewGroup>(android.R.id.content)
        applyTypefaceRecursive(rootView, typeface)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 102 is handled. An empty result array, which means the request was
        // cancelled, or a denial of the first permission, leads to no fetch.
        if (requestCode == 102) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) fetchCurrentLocation()
        }
    }

    /**
     * Public so the listener classes read the same preferences instance as the activity.
     */
    fun getPrefs(): SharedPreferences {
        return prefsLazy
    }
}
