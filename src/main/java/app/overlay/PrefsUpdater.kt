/*
 * Holds two callbacks used by settings and storage code. PrefsUpdater transforms a mutable
 * preferences snapshot. It files keeperPackage into the string set under prefKey, records it as
 * the last value and keeps a running counter. Before that counter can reach 30, it evicts the
 * smallest string from any set-valued entry. ReminderIntervalHandler takes an index into an
 * interval table and refuses positive intervals on Android 12 and later until exact alarms are
 * allowed. Otherwise it saves the interval, rewrites a row's subtitle and enables or dims a
 * dependent view.
 */
package app.overlay

import android.app.AlarmManager
import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import app.ui.DialogDismissListener
import app.ui.SettingsLinkListener
import com.garlevel.edgelighting.R
import com.garlevel.edgelighting.SettingsActivity
import androidx.datastore.preferences.core.stringSetPreferencesKey
import util.getOrDefault

/**
 * Every change it makes goes into the preferences passed to invoke; it keeps no state of its own
 * beyond the constructor values.
 */
class PrefsUpdater(
    private val store: StoreKeys,
    private val keeperPackage: String,
    private val suffix: String,
    private val prefKey: Preferences.Key<Set<String>>
) : Function1<MutablePreferences, Any?> {
    override fun invoke(preferences: MutablePreferences): Any? {
        // Branches on whether keeperPackage equals the value last recorded under lastKey, read
        // with an empty string as the default.
        if (getOrDefault(preferences, StoreKeys.lastKey, "") == keeperPackage) {
            // Same value as the last one stored: only move it when it is filed under another key.
            val current = store.findKey(preferences, keeperPackage)
            if (current != null && current.name != suffix) {
                // The move is done under a lock on store; the counter and lastKey stay unchanged
                // because no new value is added.
                synchronized(store) {
                    store.removeEntry(preferences, keeperPackage)
                    // Copied into a fresh HashSet so the set held by the preferences is never
                    // mutated in place; a missing key starts from an empty set.
                    val updated = HashSet(getOrDefault(preferences, prefKey, HashSet()))
                    updated.add(keeperPackage)
                    preferences[prefKey] = updated
                }
            }
        } else {
            // Counts values added through this branch; it is stored back as count + 1 at the end.
            var count = getOrDefault(preferences, StoreKeys.counterKey, 0L)
            // When the counter would reach 30, the smallest stored value is evicted first.
            if (count + 1L == 30L) {
                synchronized(store) {
                    // Reread inside the lock, and the lowered counter is based on this read, not
                    // on count.
                    val counter = getOrDefault(preferences, StoreKeys.counterKey, 0L)
                    var spaceKeyName = ""
                    var spaceSet: Set<String> = HashSet()
                    var spaceValue: String? = null
                    // Scans every set-valued entry for the smallest string in natural String
                    // order; equal strings are skipped, so the first minimum met wins. Example:
                    // sets {b, d} then {a, c} give spaceValue a and the second key's name.
                    for ((key, value) in preferences.asMap()) {
                        if (value is Set<*>) {
                            @Suppress("UNCHECKED_CAST")
                            val values = value as Set<String>
                            for (entry in values) {
                                if (spaceValue != null && spaceValue <= entry) {
                                    continue
                                }
                                spaceKeyName = key.name
                                spaceValue = entry
                                spaceSet = values
                            }
                        }
                    }
                    val updated = HashSet(spaceSet)
                    if (spaceValue != null) {
                        updated.remove(spaceValue)
                    }
                    // The shrunken set is written back under a string-set key rebuilt from the
                    // name of the key it came from.
                    preferences[stringSetPreferencesKey(spaceKeyName)] = updated
                    // Lowering by one before the final increment keeps the counter below 30: a
                    // stored 29 becomes 28 here and 29 again after the add.
                    count = counter - 1L
                    preferences[StoreKeys.counterKey] = count
                }
            }
            // Adds keeperPackage to prefKey's set, raises the counter and records keeperPackage as
            // the last value, so an immediate repeat takes the first branch.
            val updated = HashSet(getOrDefault(preferences, prefKey, HashSet()))
            updated.add(keeperPackage)
            preferences[prefKey] = updated
            preferences[StoreKeys.counterKey] = count + 1L
            preferences[StoreKeys.lastKey] = keeperPackage
        }
        return null
    }
}

/**
 * Handles choosing a reminder interval in milliseconds by index into intervals; an index outside
 * the array throws.
 */
class ReminderIntervalHandler(
    private val intervals: LongArray,
    private val activity: SettingsActivity,
    private val summaryView: View,
    private val dependentView: View
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        val interval = intervals[index]
        // Only positive intervals on Android 12 (API 31) and later need the exact-alarm check;
        // zero, meaning disabled, is saved directly.
        if (interval > 0L && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val alarmManager = activity.getSystemService("alarm") as AlarmManager
            if (!alarmManager.canScheduleExactAlarms()) {
                // Exact alarms are not allowed: ask the user to grant the permission first.
                val view = activity.layoutInflater.inflate(R.layout.dialog_requirement, null)
                val builder = AlertDialog.Builder(activity, R.style.RoundedDialogTheme)
                builder.setView(view)
                builder.setCancelable(true)
                val dialog = builder.create()
                // Clears the window background so only the inflated layout's own background shows.
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                view.findViewById<TextView>(R.id.dialogTitle).setText(R.string.title_permission_required)
                view.findViewById<TextView>(R.id.dialogMessage).setText(R.string.msg_perm_alarms_required)
                val button = view.findViewById<Button>(R.id.btnOpenSettings)
                button.setText(R.string.btn_settings)
                button.setOnClickListener(SettingsLinkListener(dialog, activity, 1))
                val cancel = view.findViewById<TextView>(R.id.btnCancel)
                cancel.setText(android.R.string.cancel)
                cancel.setOnClickListener(DialogDismissListener(dialog, 2))
                dialog.show()
                // Returning here leaves the stored interval, the summary and the dependent view
                // unchanged, so the user must pick again after granting.
                return
            }
        }
        // apply writes asynchronously; warn_reminder_revoked is cleared on every accepted choice.
        val editor = activity.getPrefs().edit()
        editor.putLong("reminder_interval", interval)
        editor.putBoolean("warn_reminder_revoked", false)
        editor.apply()
        // Integer division truncates: 30000 shows as 30 seconds and 90000 as 1 minute.
        val summary = if (interval == 0L) {
            activity.getString(R.string.option_disabled)
        } else if (interval < 60000L) {
            activity.getString(R.string.fmt_seconds, interval / 1000)
        } else {
            activity.getString(R.string.fmt_minutes, interval / 60000)
        }
        SettingsActivity.setRowSubtitle(summaryView, summary)
        val enabled = interval > 0L
        dependentView.isEnabled = enabled
        // A disabled dependent view is also drawn at half opacity.
        dependentView.alpha = if (enabled) 1.0f else 0.5f
    }
}
