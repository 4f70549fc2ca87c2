/*
 * Receives posted notifications, keeps those from allowed apps in memory, and brings them to the
 * ambient screen. Each accepted notification is stored in active by key. alert then either
 * broadcasts the list to a showing AmbientActivity or starts that activity with the list, blinks
 * the torch and schedules a reminder alarm. The alarm repeats alert until max_reminders is
 * reached, and every new notification resets that count. Removals are only rebroadcast while the
 * ambient screen is on top. onCreate registers two receivers, one for dismiss requests and one for
 * device unlock, and onDestroy unregisters both.
 */
package com.garlevel.edgelighting

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.Notification
import android.content.Intent
import android.content.IntentFilter
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import androidx.core.content.ContextCompat
import app.ui.NotificationReceiver
import app.ui.TorchController

class NotificationService : NotificationListenerService() {

    private val dismissReceiver = NotificationReceiver(this, 0)
    private val unlockReceiver = NotificationReceiver(this, 1)
    /**
     * Keyed by notification key, so a repost replaces its entry. LinkedHashMap keeps
     * first-insertion order, and a replaced key keeps its old position.
     */
    private val active = LinkedHashMap<String, NotificationModel>()
    /**
     * Counts alarms fired since the last new notification; cancelReminder sets it back to 0.
     */
    private var reminderCount = 0
    /**
     * With no handler given to setExact, this runs on the main thread. If everything was removed
     * in the meantime, it neither counts nor alerts, and no further alarm is scheduled.
     */
    private val reminder = AlarmManager.OnAlarmListener {
        if (active.isNotEmpty()) {
            reminderCount++
            alert()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // RECEIVER_NOT_EXPORTED stops both receivers from accepting broadcasts from other apps,
        // while system broadcasts such as ACTION_USER_PRESENT still arrive.
        ContextCompat.registerReceiver(this, dismissReceiver, IntentFilter("com.garlevel.edgelighting.ACTION_DISMISS"), ContextCompat.RECEIVER_NOT_EXPORTED)
        ContextCompat.registerReceiver(this, unlockReceiver, IntentFilter(Intent.ACTION_USER_PRESENT), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroy() {
        // The alarm is cancelled first so it cannot fire after the service is gone.
        cancelReminder()
        unregisterReceiver(dismissReceiver)
        unregisterReceiver(unlockReceiver)
        super.onDestroy()
    }

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        val prefs = getSharedPreferences(Constants.PREFS_NAME, MODE_PRIVATE)
        // ambient_enabled defaults to on, but a missing allow-list counts as no match, so every
        // notification is ignored until apps are chosen. A package not in the set also returns
        // here.
        if (!prefs.getBoolean("ambient_enabled", true) ||
            prefs.getStringSet("allowed_apps", null)?.contains(sbn.packageName) != true) return
        val extras = sbn.notification.extras
        // Only the first action that accepts text input becomes the reply action; a notification
        // without one gets null reply fields.
        val reply = sbn.notification.actions?.firstOrNull { !it.remoteInputs.isNullOrEmpty() }
        // Missing EXTRA_TITLE or EXTRA_TEXT values give a null title or text.
        active[sbn.key] = NotificationModel(
            sbn.key,
            sbn.packageName,
            extras.getCharSequence(Notification.EXTRA_TITLE)?.toString(),
            extras.getCharSequence(Notification.EXTRA_TEXT)?.toString(),
            sbn.isClearable,
            sbn.postTime,
            reply?.actionIntent,
            reply?.remoteInputs?.get(0)
        )
        // A new notification restarts the reminder cycle. For example, with interval 60000 and
        // max_reminders 3, alert runs now at count 0, and three more alarms a minute apart take
        // the count to 3, where scheduling stops.
        cancelReminder()
        alert()
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification) {
        // An unknown key changes nothing. While the screen is not showing, the removal only
        // affects the list sent by the next alert.
        if (active.remove(sbn.key) != null && ambientShowing()) update()
    }

    /**
     * Drops any pending reminder and resets the count, so the next alert starts a fresh cycle.
     */
    fun cancelReminder() {
        (getSystemService(ALARM_SERVICE) as AlarmManager).cancel(reminder)
        reminderCount = 0
    }

    private fun alert() {
        // A showing screen gets the fresh list by broadcast. Otherwise a new task is started,
        // because a service has no activity task of its own.
        if (ambientShowing()) {
            update()
        } else {
            startActivity(
                Intent(this, AmbientActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putParcelableArrayListExtra("INITIAL_DATA", ArrayList(active.values))
            )
        }
        // The torch blinks on every alert, reminders included.
        TorchController.startBlink(this)
        val prefs = getSharedPreferences(Constants.PREFS_NAME, MODE_PRIVATE)
        // The default interval of 0 turns reminders off entirely.
        val interval = prefs.getLong("reminder_interval", 0)
        // RTC_WAKEUP with setExact makes the reminder fire at the wall-clock time and wake the
        // device.
        if (interval > 0 && reminderCount < prefs.getInt("max_reminders", 3)) {
            (getSystemService(ALARM_SERVICE) as AlarmManager).setExact(
                AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval, "reminder", reminder, null
            )
        }
    }

    private fun update() {
        // setPackage limits delivery to this app's own receivers; the values are copied into a new
        // list in insertion order.
        sendBroadcast(
            Intent("com.garlevel.edgelighting.UPDATE_NOTIFICATIONS")
                .setPackage(packageName)
                .putParcelableArrayListExtra("DATA", ArrayList(active.values))
        )
    }

    /**
     * appTasks lists only this app's tasks; the screen counts as showing only when AmbientActivity
     * is the top activity of one of them.
     */
    private fun ambientShowing() = (getSystemService(ACTIVITY_SERVICE) as ActivityManager).appTasks.any {
        it.taskInfo.topActivity?.className == AmbientActivity::class.java.name
    }
}
