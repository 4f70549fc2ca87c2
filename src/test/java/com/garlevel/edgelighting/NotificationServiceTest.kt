/*
 * Runs NotificationService under Robolectric, feeds it notifications built by post, and checks
 * what it starts, broadcasts, cancels and schedules. ambientShowing picks the path: with no
 * AmbientActivity task a notification starts that activity, and with one showing every change is
 * broadcast with the full list. The allowed apps are written before the service is created.
 */
package com.garlevel.edgelighting

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.Notification
import android.app.PendingIntent
import android.app.RemoteInput
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.os.Parcel
import android.os.Process
import android.service.notification.StatusBarNotification
import app.ui.TorchController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAppTask
import org.robolectric.shadows.ShadowCameraCharacteristics

@RunWith(RobolectricTestRunner::class)
class NotificationServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("EdgeLightingPrefs", Context.MODE_PRIVATE)
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private lateinit var service: NotificationService

    @Before
    fun setUp() {
        prefs.edit().putStringSet("allowed_apps", setOf("com.chat")).commit()
        service = Robolectric.setupService(NotificationService::class.java)
    }

    /**
     * The torch state lives on TorchController itself and not on this test's service, so it is
     * stopped after every test.
     */
    @After
    fun tearDown() = TorchController.stopBlink(app)

    private fun post(pkg: String = "com.chat", id: Int = 1): StatusBarNotification {
        // FLAG_MUTABLE lets a remote-input reply be filled into this intent; the input key "text"
        // is what the model's remoteInput must carry.
        val replyIntent = PendingIntent.getBroadcast(app, 0, Intent("reply"), PendingIntent.FLAG_MUTABLE)
        val action = Notification.Action.Builder(null, "Reply", replyIntent)
            .addRemoteInput(RemoteInput.Builder("text").build()).build()
        val n = Notification.Builder(app, "c").setContentTitle("Ann").setContentText("hi $id")
            .addAction(action).build()
        // The key is built from user, package, id, tag and uid, so calls that differ only in id
        // give distinct keys; the post time 1000 must come through as the model's timestamp.
        val sbn = StatusBarNotification(pkg, pkg, id, null, Process.myUid(), 0, n, Process.myUserHandle(), null, 1000L)
        // The notification goes into the active list first, so it is there while the service
        // handles the post and can be cancelled from it later.
        shadowOf(service).addActiveNotification(sbn)
        service.onNotificationPosted(sbn)
        return sbn
    }

    private fun ambientShowing() {
        val task = ShadowAppTask.newInstance()
        // A recent task whose top activity is AmbientActivity makes the service treat the screen
        // as already showing.
        shadowOf(task).setTaskInfo(ActivityManager.RecentTaskInfo().apply {
            topActivity = ComponentName(app, AmbientActivity::class.java)
        })
        shadowOf(app.getSystemService(ActivityManager::class.java)).setAppTasks(listOf(task))
    }

    @Test
    fun postedNotificationStartsAmbientActivityWithInitialData() {
        val sbn = post()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(AmbientActivity::class.java.name, started.component!!.className)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        val parcel = Parcel.obtain()
        // Writing the intent out and reading it back checks that NotificationModel survives
        // parcelling; setDataPosition(0) rewinds the parcel before the read.
        started.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val model = Intent.CREATOR.createFromParcel(parcel)
            .getParcelableArrayListExtra("INITIAL_DATA", NotificationModel::class.java)!!.single()
        assertEquals(sbn.key, model.key)
        assertEquals("com.chat", model.packageName)
        assertEquals("Ann", model.title)
        assertEquals("hi 1", model.message)
        assertEquals(1000L, model.timestamp)
        assertNotNull(model.replyIntent)
        assertEquals("text", model.remoteInput.resultKey)
    }

    @Test
    fun laterNotificationsAndRemovalsReachTheShowingScreenAsData() {
        ambientShowing()
        val first = post()
        val second = post(id = 2)
        service.onNotificationRemoved(first)
        service.onNotificationRemoved(second)
        assertNull(shadowOf(app).nextStartedActivity)
        val sizes = shadowOf(app).broadcastIntents
            .filter { it.action == "com.garlevel.edgelighting.UPDATE_NOTIFICATIONS" && it.`package` == app.packageName }
            .map { it.getParcelableArrayListExtra("DATA", NotificationModel::class.java)!!.size }
        // Each change resends the whole list: after the two posts it holds 1 and then 2, and after
        // the two removals 1 and then 0.
        assertEquals(listOf(1, 2, 1, 0), sizes)
    }

    @Test
    fun disallowedPackageOrDisabledAmbientStartsNothing() {
        post(pkg = "com.other")
        prefs.edit().putBoolean("ambient_enabled", false).commit()
        post()
        // nextStartedActivity takes from a queue, so null here means that neither post started
        // anything: com.other is not an allowed app, and the second post comes after ambient was
        // turned off.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun dismissBroadcastCancelsTheNotificationByKey() {
        val sbn = post()
        post(id = 2)
        app.sendBroadcast(Intent("com.garlevel.edgelighting.ACTION_DISMISS").putExtra("KEY", sbn.key).setPackage(app.packageName))
        // Broadcasts are delivered only when the main looper runs; once the key of id 1 is
        // cancelled, only the "hi 2" notification stays active.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("hi 2"), service.activeNotifications.map { it.notification.extras.getString(Notification.EXTRA_TEXT) })
    }

    @Test
    fun unlockCancelsReminderAndTorch() {
        // A camera with a flash unit lets TorchController start; with the flashlight and a
        // reminder interval set, one post should both blink and schedule one alarm.
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
        prefs.edit().putBoolean("flashlight_enabled", true).putLong("reminder_interval", 600000).commit()
        post()
        assertTrue(TorchController.active)
        assertEquals(1, alarms.scheduledAlarms.size)
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(TorchController.active)
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun remindersStopAtMaxReminders() {
        prefs.edit().putLong("reminder_interval", 600000).putInt("max_reminders", 2).commit()
        post()
        // Each fired alarm may schedule the next one; the loop ends only when the service stops
        // scheduling, after max_reminders reminders.
        while (alarms.scheduledAlarms.isNotEmpty()) {
            alarms.fireAlarm(alarms.scheduledAlarms[0])
            shadowOf(Looper.getMainLooper()).idle()
        }
        var alerts = 0
        // Each call removes one started intent, so this loop counts them: the post plus two
        // reminders make 3.
        while (shadowOf(app).nextStartedActivity != null) alerts++
        assertEquals(3, alerts)
    }
}
