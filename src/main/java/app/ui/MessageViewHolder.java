/*
 * Looks up the title, message, counter and time text views of a message card once, for
 * MessageAdapter to fill on each bind.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlevel.edgelighting.R;

public final class MessageViewHolder extends RecyclerView.ViewHolder {
    public final TextView counterView;
    public final TextView messageView;
    public final TextView timeView;
    public final TextView titleView;

    /**
     * The layout that MessageAdapter inflates, item_message_card, must provide textTitle,
     * textMessage, textCounter and textTime as TextViews, or the casts fail.
     */
    public MessageViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.textTitle);
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.textMessage);
        this.messageView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.textCounter);
        this.counterView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.textTime);
        this.timeView = (TextView) findViewById4;
    }
}
