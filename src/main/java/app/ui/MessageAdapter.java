/*
 * Binds notification models into message cards styled with the colors and typeface given at
 * construction. setMessages and setPrivacy change what is shown and trigger a full redraw.
 * onBindViewHolder applies the privacy text, a short time stamp and a counter, then attaches an
 * ActionClickListener with code 4, whose default branch passes the tapped model to listener.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garlevel.edgelighting.NotificationModel;
import com.garlevel.edgelighting.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Adapter for notification cards. setMessages replaces the items as a whole, and counts maps a title to the
 * number of notifications that share it.
 */
public final class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * SwipeDismissCallback removes entries from this list directly and then notifies the adapter.
     */
    public final ArrayList items;

    public final NotificationClickHandler listener;

    /**
     * Starts empty, so a title with no entry counts as 1 and shows no counter.
     */
    public Map counts;

    public final int messageColor;
    public final int timeColor;
    public final int titleColor;
    public final Typeface typeface;
    public boolean hideContent;
    /**
     * An empty string means the default hidden-content text from resources is shown instead.
     */
    public String hiddenText;

    public MessageAdapter(Typeface typeface, int titleColor, int messageColor, int timeColor, NotificationClickHandler handler) {
        this.typeface = typeface;
        this.titleColor = titleColor;
        this.messageColor = messageColor;
        this.timeColor = timeColor;
        this.listener = handler;
        items = new ArrayList();
        counts = kotlin.collections.MapsKt.emptyMap();
        hiddenText = "";
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        View itemView;
        MessageViewHolder viewHolder_ = (MessageViewHolder) viewHolder;
        itemView = viewHolder_.itemView;
        Object obj = items.get(position);
        NotificationModel item = (NotificationModel) obj;
        String title = item.title;
        viewHolder_.titleView.setTextColor(titleColor);
        viewHolder_.messageView.setTextColor(messageColor);
        viewHolder_.timeView.setTextColor(timeColor);
        viewHolder_.counterView.setTextColor(messageColor);
        // A null typeface leaves the layout's font; because the typeface is fixed for the adapter,
        // recycled holders never carry a different one.
        Typeface typeface_ = typeface;
        if (typeface_ != null) {
            viewHolder_.titleView.setTypeface(typeface_);
            viewHolder_.messageView.setTypeface(typeface_);
            viewHolder_.timeView.setTypeface(typeface_);
            viewHolder_.counterView.setTypeface(typeface_);
        }
        viewHolder_.titleView.setText(title);
        if (hideContent) {
            if (hiddenText.length() > 0) {
                viewHolder_.messageView.setText(hiddenText);
            } else {
                Context context = itemView.getContext();
                viewHolder_.messageView.setText(context.getString(R.string.msg_hidden_content));
            }
        } else {
            viewHolder_.messageView.setText(item.message);
        }
        // Style 3 is DateFormat.SHORT, giving an hour-and-minute time in the default locale.
        DateFormat dateFormat = DateFormat.getTimeInstance(3);
        viewHolder_.timeView.setText(dateFormat.format(new Date(item.timestamp)));
        Integer num = (Integer) counts.get(title);
        // Example: with counts {Chat=3}, every card titled Chat shows fmt_counter formatted with
        // 3, passed twice. A title that is absent from the map or mapped to 1 hides the counter.
        int count = num != null ? (Integer)num : 1;
        if (count > 1) {
            Context context = itemView.getContext();
            viewHolder_.counterView.setText(context.getString(R.string.fmt_counter, count, count));
            viewHolder_.counterView.setVisibility(View.VISIBLE);
        } else {
            viewHolder_.counterView.setVisibility(View.GONE);
        }
        itemView.setOnClickListener(new ActionClickListener(this, 4, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        View view = from.inflate(R.layout.item_message_card, parent, false);
        return new MessageViewHolder(view);
    }

    /**
     * Items are replaced in place because the list field is final and SwipeDismissCallback reads
     * it. A null newCounts keeps the previous counts, and a null newItems throws from addAll after
     * the list has been cleared.
     */
    public final void setMessages(List<NotificationModel> newItems, Map newCounts) {
        items.clear();
        items.addAll(newItems);
        if (newCounts != null) {
            counts = newCounts;
        }
        notifyDataSetChanged();
    }

    public final void setPrivacy(String hiddenText, boolean hideContent) {
        boolean changed = false;
        if (this.hideContent != hideContent) {
            this.hideContent = hideContent;
            changed = true;
        }
        // Null is read as empty, so null and empty text compare equal below and do not trigger a
        // redraw.
        if (hiddenText == null) {
            hiddenText = "";
        }
        if (!Objects.equals(this.hiddenText, hiddenText)) {
            this.hiddenText = hiddenText;
            changed = true;
        }
        // Redraws only on an actual change, for example when hideContent switches from false to
        // true with the same text.
        if (changed) {
            notifyDataSetChanged();
        }
    }
}
