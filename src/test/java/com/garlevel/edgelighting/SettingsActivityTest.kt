/*
 * Opens SettingsActivity for one MODE group at a time, drives its rows, lists and dialogs, and
 * checks what lands in the two preference files. The helpers find a row's switch, the latest
 * dialog and its title, and tapItem lays out a RecyclerView so that a given position can be
 * clicked. idleUntil waits for work that finishes off the main thread, such as the location lookup
 * and the installed-app list. Later tests follow the locked-feature paths: the unlock dialog,
 * watching an ad and subscribing, an active subscription, a reward grant, and the app-selection
 * screen.
 */
package com.garlevel.edgelighting

import android.Manifest
import android.adservices.topics.TopicsManager
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.location.Location
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ads.rewarded.RewardedAdCreator
import androidx.appcompat.app.AlertDialog
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.AnimationStyleAdapter
import app.ui.AppViewHolder
import app.ui.FontAction
import app.ui.SettingsCallback
import callbacks.ColorCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import topics.TopicsFetcher

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("EdgeLightingPrefs", Context.MODE_PRIVATE)
    private val premium = app.getSharedPreferences("EdgeLightingPremium", Context.MODE_PRIVATE)

    /**
     * setup() runs the activity through resume, so the group chosen by MODE is built before the
     * test touches it.
     */
    private fun open(mode: String): SettingsActivity =
        Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java).putExtra("MODE", mode)).setup().get()

    /**
     * Every row holds its own rowSwitch, so the search starts at the row to reach the right one.
     */
    private fun switchOf(activity: Activity, rowId: Int) = activity.findViewById<View>(rowId).findViewById<SwitchCompat>(R.id.rowSwitch)

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    private fun title(dialog: Dialog) = dialog.findViewById<TextView>(R.id.dialogTitle).text.toString()

    private fun idleUntil(done: () -> Boolean) {
        // Up to 100 rounds of idling with 50 ms sleeps, about 5 seconds; on timeout it returns
        // quietly and the next assertion reports the failure.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun pickStyle(activity: Activity, position: Int) = tapItem(activity, R.id.recyclerStyles, position) as AnimationStyleAdapter

    private fun tapItem(activity: Activity, listId: Int, position: Int): RecyclerView.Adapter<*> {
        val rv = activity.findViewById<RecyclerView>(listId)
        rv.scrollToPosition(position)
        // Measuring with 0 specs is UNSPECIFIED; the large layout binds the scrolled-to position,
        // since findViewHolderForAdapterPosition gives null for an unbound one and the !! would
        // then fail.
        rv.measure(0, 0)
        rv.layout(0, 0, 4000, 400)
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return rv.adapter!!
    }

    @Test
    fun coreGroupSavesTheMasterSwitchAndTheReminderInterval() {
        // With exact alarms allowed, choosing an interval saves it directly; without them, the
        // choice asks for the permission instead.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val activity = open("CORE")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.groupCore).visibility)
        activity.findViewById<View>(R.id.rowMasterSwitch).performClick()
        // The master switch defaults to on, so one tap on the row turns it off.
        assertFalse(prefs.getBoolean("ambient_enabled", true))
        assertFalse(switchOf(activity, R.id.rowMasterSwitch).isChecked)

        activity.findViewById<View>(R.id.rowInterval).performClick()
        val list = (dialog() as AlertDialog).listView
        // List index 1 is expected to store 600000, and the max-reminders row is then enabled.
        list.performItemClick(null, 1, 1)
        assertEquals(600000L, prefs.getLong("reminder_interval", 0L))
        assertTrue(activity.findViewById<View>(R.id.rowMaxReminders).isEnabled)
    }

    @Test
    fun tappingARowsOwnSwitchActsOnceLikeARowTap() {
        val activity = open("CORE")
        val switch = switchOf(activity, R.id.rowMasterSwitch)
        // A click on the switch itself must flip the value once, not once for the switch and again
        // for the row, so two clicks bring it back to on.
        switch.performClick()
        assertFalse(switch.isChecked)
        assertFalse(prefs.getBoolean("ambient_enabled", true))
        switch.performClick()
        assertTrue(switch.isChecked)
        assertTrue(prefs.getBoolean("ambient_enabled", false))
    }

    @Test
    fun aReminderIntervalWithoutExactAlarmsAsksForThePermissionAndSavesNothing() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val activity = open("CORE")
        activity.findViewById<View>(R.id.rowInterval).performClick()
        (dialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        // Without exact alarms, index 2 brings up a permission dialog and leaves reminder_interval
        // unset, which reads here as 0.
        assertEquals(activity.getString(R.string.title_permission_required), title(dialog()))
        assertEquals(0L, prefs.getLong("reminder_interval", 0L))
    }

    @Test
    fun weatherGroupSavesTheToggleAndAPlaceForAReceivedLocation() {
        val activity = open("WEATHER")
        activity.findViewById<View>(R.id.rowWeatherToggle).performClick()
        assertFalse(prefs.getBoolean("show_weather", true))

        // With coarse location granted, the row goes on to ask for a location rather than for the
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        activity.findViewById<View>(R.id.rowUpdateLocation).performClick()
        val subtitle = activity.rowUpdateLocation.findViewById<TextView>(R.id.rowSubtitle)
        // With no Play services here the fused location fails, and so does the last location.
        idleUntil { subtitle.text == activity.getString(R.string.status_error_gps) }
        assertEquals(activity.getString(R.string.status_error_gps), subtitle.text.toString())

        // A location that arrives is saved and named; the platform Geocoder here finds no address.
        SettingsCallback(activity, 1).invoke(Location("test").apply { latitude = 48.8566; longitude = 2.3522 })
        idleUntil { prefs.getString("location_name", null) != null }
        // With no address found, the name is the coordinates at two decimals: 48.8566 gives 48.86
        // and 2.3522 gives 2.35. lat is stored as a float, hence the 0.0001 tolerance.
        assertEquals("48.86, 2.35", prefs.getString("location_name", null))
        assertEquals(48.8566f, prefs.getFloat("lat", 0f), 0.0001f)
        assertEquals("48.86, 2.35", subtitle.text.toString())
    }

    @Test
    fun lightingGroupSavesAFreeStyle() {
        val activity = open("LIGHTING")
        val adapter = pickStyle(activity, 1)
        // Position 1 is PULSE, a free style, so it is saved at once.
        assertEquals("PULSE", adapter.selectedId)
        assertEquals("PULSE", prefs.getString("anim_style", null))
    }

    @Test
    fun appearanceGroupSavesASwatchAndAFreeFont() {
        val activity = open("APPEARANCE")
        val swatches = activity.findViewById<LinearLayout>(R.id.containerColorTitle)
        swatches.getChildAt(2).performClick()
        // Each swatch keeps its color in its tag, and a tap saves that int under text_title_color.
        assertEquals(swatches.getChildAt(2).tag, prefs.getInt("text_title_color", -1))

        tapItem(activity, R.id.recyclerFonts, 1)
        // Font position 1 is Roboto, a free font that is saved by name.
        assertEquals("Roboto", prefs.getString("app_font_name", null))
    }

    @Test
    fun notificationsGroupGatesFlashlightAndPrivacy() {
        val activity = open("NOTIFICATIONS")
        activity.findViewById<View>(R.id.rowFlashlight).performClick()
        assertEquals(activity.getString(R.string.unlock_flashlight_title), title(dialog()))
        // Cancel leaves the locked flashlight off, both in the switch and in preferences.
        dialog().findViewById<View>(R.id.btnCancel).performClick()
        assertFalse(switchOf(activity, R.id.rowFlashlight).isChecked)
        assertFalse(prefs.getBoolean("flashlight_enabled", false))

        // The lock screen still shows private content, so privacy mode explains its requirement.
        activity.findViewById<View>(R.id.rowPrivacyMode).performClick()
        assertEquals(activity.getString(R.string.req_privacy_setting_msg), dialog().findViewById<TextView>(R.id.dialogMessage).text.toString())
    }

    @Test
    fun aLockedStyleOpensTheUnlockDialogAndCancelPutsTheSavedStyleBack() {
        val activity = open("LIGHTING")
        val adapter = pickStyle(activity, 10)
        // Position 10 is GLITCH, a locked style; the list shows it as picked while the unlock
        // dialog is open, and cancel returns the list to ORBIT, the default style.
        assertEquals("GLITCH", adapter.selectedId)
        assertEquals(activity.getString(R.string.unlock_style_title), title(dialog()))
        dialog().findViewById<View>(R.id.btnCancel).performClick()
        assertEquals("ORBIT", adapter.selectedId)
        assertEquals("ORBIT", prefs.getString("anim_style", "ORBIT"))
    }

    @Test
    fun watchAdWithNoAdServerEndsInTheLimitDialogAndTheDecline() {
        val activity = open("LIGHTING")
        val adapter = pickStyle(activity, 10)
        dialog().findViewById<View>(R.id.btnWatchAd).performClick()
        // Idling lets the ad load fail. The limit dialog then offers Subscribe, the pick goes back
        // to ORBIT and no GLITCH_expiry is written.
        shadowOf(Looper.getMainLooper()).idle()
        val limit = dialog() as AlertDialog
        assertTrue(limit.isShowing)
        assertEquals(activity.getString(R.string.btn_subscribe_short), limit.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        assertEquals("ORBIT", adapter.selectedId)
        assertEquals(0L, premium.getLong("GLITCH_expiry", 0L))

        // Subscribe runs the billing flow, which answers unpaid with no store.
        limit.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(premium.getBoolean("is_subscription_active", false))
    }

    @Test
    fun adInternalsGiveNoAdWithoutACreatorAndKeepTheCallersTopicsRequest() {
        // With no creator, createRewardedAd returns null rather than throwing.
        assertNull(RewardedAdCreator(null, app, "", null).createRewardedAd())
        // TopicsManager's constructor is not public, so it is called reflectively with the
        // application as its Context.
        val manager = ReflectionHelpers.callConstructor(TopicsManager::class.java, ClassParameter.from(Context::class.java, app))
        // The request passed to buildRequest must come back with the same SDK name and recording
        // flag.
        val request = object : TopicsFetcher(manager) {}.buildRequest(GetTopicsRequest("com.example.sdk", false))
        assertEquals("com.example.sdk", request.adsSdkName)
        assertFalse(request.shouldRecordObservation())
    }

    @Test
    fun anActiveSubscriptionAppliesALockedStyleWithoutTheDialog() {
        premium.edit().putBoolean("is_subscription_active", true).commit()
        val activity = open("LIGHTING")
        pickStyle(activity, 10)
        assertEquals("GLITCH", prefs.getString("anim_style", null))
        // Robolectric clears dialogs between tests, so null proves that no dialog was shown at
        // all.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun anEarnedRewardUnlocksTheFeatureForADayAndRunsTheGrant() {
        val activity = open("LIGHTING")
        var granted = false
        ColorCallback(20, FontAction(activity, "GLITCH", { granted = true })).onUserEarnedReward(null)
        val expiry = premium.getLong("GLITCH_expiry", 0L) - System.currentTimeMillis()
        // The grant lasts a day: 86,400,000 ms is 24 hours, and the lower bound allows up to
        // 400,000 ms between the grant and this read.
        assertTrue(expiry in 86_000_000L..86_400_000L)
        assertTrue(granted)
    }

    @Test
    fun allowedAppsListsInstalledAppsAndASwitchWritesAllowedApps() {
        // The list may show either the package name or "Chat", so both are accepted below.
        val info = PackageInfo().apply {
            packageName = "com.example.chat"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.chat"; name = "Chat" }
        }
        shadowOf(app.packageManager).installPackage(info)
        val settings = open("CORE")
        settings.findViewById<View>(R.id.rowAllowedApps).performClick()
        val started = shadowOf(settings).nextStartedActivity
        val activity = Robolectric.buildActivity(AppSelectionActivity::class.java, started).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The app list is built off the main thread; once the adapter is set, the progress bar
        // must be gone.
        idleUntil { list.adapter != null }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar).visibility)
        list.measure(0, 0)
        // A tall layout binds every row, so each position has a holder to cast.
        list.layout(0, 0, 1000, 4000)
        val apps = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it) as AppViewHolder }
        val row = apps.first { it.name.text == "com.example.chat" || it.name.text == "Chat" }
        row.toggle.performClick()
        assertEquals(setOf("com.example.chat"), prefs.getStringSet("allowed_apps", null))
        row.toggle.performClick()
        // A second tap removes the package, which leaves an empty set rather than no entry.
        assertEquals(emptySet<String>(), prefs.getStringSet("allowed_apps", null))
    }
}
