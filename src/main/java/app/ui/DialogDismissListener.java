/*
 * Closes an AlertDialog when a view is clicked. Every action value, including any not listed in
 * the switch, ends in the same dismiss call, so the stored code does not change what a click does.
 */
package app.ui;

import android.view.View;

import com.garlevel.edgelighting.MainActivity;
import com.garlevel.edgelighting.SettingsActivity;

public final class DialogDismissListener implements View.OnClickListener {
    public final int action;
    public final androidx.appcompat.app.AlertDialog dialog;

    /**
     * The argument order differs from the field order: the dialog comes first, then the action
     * code.
     */
    public DialogDismissListener(androidx.appcompat.app.AlertDialog dialog, int action) {
        super();
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        androidx.appcompat.app.AlertDialog dialog = this.dialog;
        switch (i) {
            case 0: {
                dialog.dismiss();
                break;
            }
            case 1: {
                dialog.dismiss();
                break;
            }
            default: {
                dialog.dismiss();
                break;
            }
        }
    }
}
