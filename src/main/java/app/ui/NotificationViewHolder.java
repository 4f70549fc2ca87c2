/*
 * Caches the seven views of one item_detail_card layout, so binding does not repeat findViewById.
 * Each lookup is checked for null, so a layout missing any of these ids fails while the holder is
 * built rather than later during binding.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlevel.edgelighting.R;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    public final TextView counterView;
    public final TextView messageView;
    public final EditText replyInput;
    public final View replyLayout;
    public final View sendButton;
    public final TextView timeView;
    public final TextView titleView;

    public NotificationViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.textTitle);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.textMessage);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.messageView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.textTime);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.timeView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.textCounter);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.counterView = (TextView) findViewById4;
        // The reply container and the send button are stored as plain Views, because the adapter
        // only sets their visibility and click listener.
        View findViewById5 = view.findViewById(R.id.layoutReply);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.replyLayout = findViewById5;
        View findViewById6 = view.findViewById(R.id.inputReply);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        // The reply field must be an EditText; any other widget type under inputReply fails this
        // cast.
        this.replyInput = (EditText) findViewById6;
        View findViewById7 = view.findViewById(R.id.btnSendReply);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        this.sendButton = findViewById7;
    }
}
