/*
 * Drives MainActivity through Robolectric and checks the two preference files, the started intents
 * and the log. The home test walks the permission states in order: a missing overlay permission
 * shows a dialog, and overlay plus listener access still warns about battery optimization. Only
 * the battery exemption gives the ready status. The other tests seed preferences before they build
 * the activity.
 */
package com.garlevel.edgelighting

import android.content.Context
import android.os.PowerManager
import android.provider.Settings
import android.widget.Button
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Robolectric gives each test a fresh application, so both files start empty unless a test
     * writes them first.
     */
    private val prefs = app.getSharedPreferences("EdgeLightingPrefs", Context.MODE_PRIVATE)
    private val premium = app.getSharedPreferences("EdgeLightingPremium", Context.MODE_PRIVATE)

    @Test
    fun homeScreenOpensGroupsAndFollowsPermissions() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val status = activity.findViewById<TextView>(R.id.textPermissionStatus)
        assertEquals(app.getString(R.string.status_missing), status.text)
        activity.permissionDialog!!.findViewById<Button>(R.id.dialogButton)!!.performClick()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).nextStartedActivity.action)

        ShadowSettings.setCanDrawOverlays(true)
        // The listener counts as enabled through this secure setting, whose entries take the form
        // package/class; pausing and then resuming makes the activity check again.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", "${app.packageName}/${app.packageName}.NotificationService")
        controller.pause().resume()
        assertEquals(app.getString(R.string.warn_battery_optimization), status.text)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        controller.pause().resume()
        assertEquals(app.getString(R.string.status_ready), status.text)
        assertFalse(premium.getBoolean("is_subscription_active", false))

        activity.findViewById<Button>(R.id.btnLightingSettings).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, started.component!!.className)
        assertEquals("LIGHTING", started.getStringExtra("MODE"))
    }

    @Test
    fun featureLocksRevertLapsedChoiceAndKeepUnexpiredOne() {
        val now = System.currentTimeMillis()
        prefs.edit().putString("anim_style", "FIREBALL").putBoolean("match_app_color", true).commit()
        // FIREBALL lapsed one millisecond ago, while the match-color unlock runs for one more hour
        // (3,600,000 ms); only the lapsed choice is expected to fall back, to ORBIT.
        premium.edit().putLong("FIREBALL_expiry", now - 1).putLong("feature_match_color_expiry", now + 3_600_000).commit()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals("ORBIT", prefs.getString("anim_style", null))
        assertTrue(prefs.getBoolean("match_app_color", false))
    }

    @Test
    fun reviewIsAskedOnTenthLaunchOnly() {
        // Starting at 8, the three creates count 9, 10 and 11; only the create that reaches 10
        // should log a review request, and the count keeps growing after it.
        prefs.edit().putInt("launch_count", 8).commit()
        // This is a lambda so that each call counts the log again, which keeps its entries for the
        // whole test.
        val asked = { ShadowLog.getLogsForTag("PlayCore").count { it.msg.contains("requestInAppReview") } }
        Robolectric.buildActivity(MainActivity::class.java).create()
        assertEquals(0, asked())
        Robolectric.buildActivity(MainActivity::class.java).create()
        assertEquals(1, asked())
        Robolectric.buildActivity(MainActivity::class.java).create()
        assertEquals(1, asked())
        assertEquals(11, prefs.getInt("launch_count", 0))
    }
}
