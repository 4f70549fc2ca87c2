/*
 * Routes a click to one of three behaviours chosen by action, casting the three untyped
 * constructor arguments to different types in each branch. Branch 0 sends a reply typed in a
 * notification row to the adapter's listener, then clears the field and hides the keyboard. Branch
 * 1 opens an interval choice dialog. Any other value passes the picked colour to a callback and
 * closes the bottom sheet. If action and the arguments do not match, the click fails with a cast
 * exception.
 */
package app.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.overlay.ReminderIntervalHandler
import com.garlevel.edgelighting.NotificationModel
import com.garlevel.edgelighting.R
import com.garlevel.edgelighting.SettingsActivity
import com.skydoves.colorpickerview.ColorPickerView
import com.google.android.material.bottomsheet.BottomSheetDialog

// action selects which of the click handlers below runs
class ClickDispatcher(
    private val viewHolder: Any,
    private val dialog: Any,
    private val callback: Any,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val holder = viewHolder as NotificationViewHolder
                val adapter = dialog as NotificationAdapter
                val model = callback as NotificationModel
                val editText = holder.replyInput
                val replyText = editText.text.toString()
                // Blank or whitespace-only text is ignored, so the listener never sees an empty
                // reply and the field keeps what was typed.
                if (replyText.isNotBlank()) {
                    adapter.actionListener(model, replyText)
                    editText.text.clear()
                    val inputMethodManager = holder.itemView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
                }
            }
            1 -> {
                val activity = viewHolder as SettingsActivity
                val updater = dialog as View
                val keys = callback as View
                val primaryButton = activity.getString(R.string.title_interval)
                val itemLabels = arrayOf(
                    activity.getString(R.string.option_disabled),
                    activity.getString(R.string.fmt_minutes, 10),
                    activity.getString(R.string.fmt_minutes, 15),
                    activity.getString(R.string.fmt_minutes, 30)
                )
                // The millisecond values match itemLabels index by index: 0 is disabled, 600000 is
                // 10 minutes, 900000 is 15 and 1800000 is 30.
                val callbackItem = ReminderIntervalHandler(longArrayOf(0L, 600000L, 900000L, 1800000L), activity, updater, keys)
                activity.showChoiceDialog(primaryButton, itemLabels, callbackItem)
            }
            else -> {
                val listener = viewHolder as (Int) -> Unit
                val colorPicker = dialog as ColorPickerView
                val bottomSheet = callback as BottomSheetDialog
                // The callback runs before dismiss, so if the callback throws, the sheet stays
                // open.
                listener(colorPicker.color)
                bottomSheet.dismiss()
            }
        }
    }
}
