/*
 * Click handler on the settings screen that opens a choice dialog for either the timeout or the
 * maximum reminder count. It builds the visible labels and a parallel array of values. It then
 * hands the values and the anchor view to a SettingsChangeCallback in the matching mode.
 */
package app.ui;

import android.view.View;

import com.garlevel.edgelighting.R;
import com.garlevel.edgelighting.SettingsActivity;

public final class PickerClickListener implements View.OnClickListener {
    // 0: timeout picker, 1: max reminders picker
    public final int mode;
    public final SettingsActivity activity;
    public final View anchor;

    public PickerClickListener(SettingsActivity settingsActivity, View view, int mode) {
        this.mode = mode;
        this.activity = settingsActivity;
        this.anchor = view;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.activity;
        View view2 = this.anchor;
        switch (this.mode) {
            case 0:
                // Labels come from the fmt_seconds format, so the number shown in each label and
                // the value at the same index must be kept in step.
                String strString = settingsActivity.getString(R.string.fmt_seconds, new Object[]{5});
                String strString2 = settingsActivity.getString(R.string.fmt_seconds, new Object[]{10});
                String strString3 = settingsActivity.getString(R.string.fmt_seconds, new Object[]{15});
                String strString4 = settingsActivity.getString(R.string.fmt_seconds, new Object[]{30});
                String[] strArr = {strString, strString2, strString3, strString4};
                // Milliseconds, in the same order as the labels. Choosing the second entry,
                // labelled with 10, maps to 10000.
                long[] timeouts = {5000, 10000, 15000, 30000};
                String string = settingsActivity.getString(R.string.title_timeout);
                settingsActivity.showChoiceDialog(string, strArr, new SettingsChangeCallback(settingsActivity, view2, timeouts, 0));
                break;
            default:
                String strString5 = settingsActivity.getString(R.string.fmt_times, new Object[]{1});
                String strString6 = settingsActivity.getString(R.string.fmt_times, new Object[]{2});
                String strString7 = settingsActivity.getString(R.string.fmt_times, new Object[]{3});
                String strString8 = settingsActivity.getString(R.string.fmt_times, new Object[]{5});
                String[] strArr2 = {strString5, strString6, strString7, strString8};
                // Counts line up with the labels by index, so the fourth choice is 5, not 4.
                int[] counts = {1, 2, 3, 5};
                String string2 = settingsActivity.getString(R.string.title_max_reminders);
                settingsActivity.showChoiceDialog(string2, strArr2, new SettingsChangeCallback(settingsActivity, view2, counts, 1));
                break;
        }
    }
}
