package app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlevel.edgelighting.R;

/**
 * Holds one notification card's views, looked up once per inflated item. The casts need textTitle,
 * textMessage, textTime and textCounter to be TextViews and inputReply an EditText. layoutReply
 * and btnSendReply can be any View.
 */
public final class NotificationViewHolder extends j2.z0_2 {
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
        lb.h.d(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.textMessage);
        lb.h.d(findViewById2, "findViewById(...)");
        this.messageView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.textTime);
        lb.h.d(findViewById3, "findViewById(...)");
        this.timeView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.textCounter);
        lb.h.d(findViewById4, "findViewById(...)");
        this.counterView = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.layoutReply);
        lb.h.d(findViewById5, "findViewById(...)");
        this.replyLayout = findViewById5;
        View findViewById6 = view.findViewById(R.id.inputReply);
        lb.h.d(findViewById6, "findViewById(...)");
        this.replyInput = (EditText) findViewById6;
        View findViewById7 = view.findViewById(R.id.btnSendReply);
        lb.h.d(findViewById7, "findViewById(...)");
        this.sendButton = findViewById7;
    }
}
