/*
 * Routes clicks from several screens through one listener: the int passed to the constructor picks
 * a branch in onClick, and the two objects are cast to the types that branch expects. Codes 0 and
 * 1 update the selection of a style or font adapter. Codes 2 and 3 dismiss an AlertDialog before
 * acting, and any other code hands a notification to a message adapter's listener. A wrong pairing
 * of code and objects fails with ClassCastException when the view is clicked, not when the
 * listener is built.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garlevel.edgelighting.MainActivity;
import com.garlevel.edgelighting.NotificationModel;

public final class ActionClickListener implements View.OnClickListener {
    public final int userSettings;
    public final Object bottomSheet;
    public final Object action;

    /**
     * The first argument goes into bottomSheet and the int into userSettings; callers such as
     * AnimationStyleAdapter (code 0) and MessageAdapter (code 4) rely on this argument order.
     */
    public ActionClickListener(Object settings, int i, Object action) {
        super();
        this.userSettings = i;
        this.bottomSheet = settings;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        int i = this.userSettings;
        Object obj = this.action;
        Object obj2 = this.bottomSheet;
        switch (i) {
            case 0: {
                // Select an animation style
                AnimationStyleAdapter animationStyleAdapter = (AnimationStyleAdapter) obj2;
                StyleItem item = (StyleItem) obj;
                String id = item.id;
                // The id is stored before notifyDataSetChanged so the rebind highlights the new
                // card, and the callback then receives the same id.
                animationStyleAdapter.selectedId = id;
                animationStyleAdapter.notifyDataSetChanged();
                animationStyleAdapter.onSelect.invoke(id);
                return;
            }
            case 1: {
                // Select a font
                FontSwatchAdapter fontSwatchAdapter = (FontSwatchAdapter) obj2;
                FontItem item = (FontItem) obj;
                fontSwatchAdapter.listener.invoke(item);
                fontSwatchAdapter.selectedFont = item.name;
                fontSwatchAdapter.notifyDataSetChanged();
                return;
            }
            case 2: {
                // Close the dialog, then run the callback
                androidx.appcompat.app.AppCompatDialog dialog = (androidx.appcompat.app.AlertDialog) obj2;
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) obj;
                dialog.dismiss();
                callback.invoke();
                return;
            }
            case 3: {
                // Close the dialog and open the app's system settings
                androidx.appcompat.app.AppCompatDialog dialog = (androidx.appcompat.app.AlertDialog) obj2;
                MainActivity mainActivity = (MainActivity) obj;
                dialog.dismiss();
                // If starting the app details screen throws, the general settings screen opens
                // instead; the dialog has already been dismissed either way.
                try {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri fromParts = Uri.fromParts("package", mainActivity.getPackageName(), null);
                    intent.setData(fromParts);
                    mainActivity.startActivity(intent);
                } catch (Exception e) {
                    mainActivity.startActivity(new Intent("android.settings.SETTINGS"));
                }
                return;
            }
            default: {
                // Open a notification
                MessageAdapter messageAdapter = (MessageAdapter) obj2;
                NotificationModel model = (NotificationModel) obj;
                messageAdapter.listener.invoke(model);
                return;
            }
        }
    }
}
