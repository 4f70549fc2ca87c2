/*
 * Binds NotificationModel entries to detail cards in a RecyclerView and applies fixed colors and
 * an optional typeface to every card. The items list starts empty, and this class never adds to
 * it. Each card shows the title and message, a short time when the timestamp is positive, and an
 * i/N counter when there is more than one item. A reply row appears only under certain conditions,
 * and its send button dispatches through a ClickDispatcher that holds this adapter.
 */
package app.ui;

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

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Takes a notification and a String. This class never calls it directly; the ClickDispatcher
     * built in onBindViewHolder receives this adapter.
     */
    public final Function2<? super NotificationModel, ? super String, ?> actionListener;
    public final ArrayList<NotificationModel> items;
    public final int messageColor;
    public final boolean showReply;
    public final int timeColor;
    public final int titleColor;
    public final Typeface typeface;

    public NotificationAdapter(Typeface typeface, int titleColor, int messageColor, int timeColor, boolean showReply, Function2<? super NotificationModel, ? super String, ?> actionListener) {
        this.typeface = typeface;
        this.titleColor = titleColor;
        this.messageColor = messageColor;
        this.timeColor = timeColor;
        this.showReply = showReply;
        this.actionListener = actionListener;
        this.items = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
        ArrayList arrayList = this.items;
        Object obj = arrayList.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        NotificationModel notificationModel = (NotificationModel) obj;
        long timestamp = notificationModel.timestamp;
        notificationViewHolder.titleView.setTextColor(this.titleColor);
        notificationViewHolder.messageView.setTextColor(this.messageColor);
        notificationViewHolder.timeView.setTextColor(this.timeColor);
        // The counter reuses the time color; it has no color of its own.
        notificationViewHolder.counterView.setTextColor(this.timeColor);
        Typeface typeface = this.typeface;
        // With a null typeface, each view keeps the font defined by the inflated layout.
        if (typeface != null) {
            notificationViewHolder.titleView.setTypeface(typeface);
            notificationViewHolder.messageView.setTypeface(typeface);
            notificationViewHolder.timeView.setTypeface(typeface);
            notificationViewHolder.counterView.setTypeface(typeface);
            notificationViewHolder.replyInput.setTypeface(typeface);
        }
        notificationViewHolder.titleView.setText(notificationModel.title);
        notificationViewHolder.messageView.setText(notificationModel.message);
        // A timestamp of zero or less is treated as missing, and the time view is hidden.
        // Otherwise DateFormat style 3 (SHORT) prints only the time of day in the default locale.
        if (timestamp > 0) {
            notificationViewHolder.timeView.setText(DateFormat.getTimeInstance(3).format(new Date(timestamp)));
            notificationViewHolder.timeView.setVisibility(View.VISIBLE);
        } else {
            notificationViewHolder.timeView.setVisibility(View.GONE);
        }
        boolean showReplyRow = false;
        // The counter is 1-based: position 0 of 3 items shows "1/3", and a list with a single item
        // hides the counter.
        if (arrayList.size() > 1) {
            notificationViewHolder.counterView.setText((position + 1) + "/" + arrayList.size());
            notificationViewHolder.counterView.setVisibility(View.VISIBLE);
        } else {
            notificationViewHolder.counterView.setVisibility(View.GONE);
        }
        // getLastIndex is size minus 1, so with 3 items only position 2 counts as the last card.
        boolean isLast = position == CollectionsKt.getLastIndex(arrayList);
        // A reply is possible only when both the reply intent and the remote input are present.
        boolean hasReplyAction = (notificationModel.replyIntent == null || notificationModel.remoteInput == null) ? false : true;
        // The reply box is only offered on the last card
        if (this.showReply && hasReplyAction && isLast) {
            showReplyRow = true;
        }
        // Every bind either shows the row with a fresh listener or hides it, so a recycled holder
        // never displays a reply row left over from an earlier item.
        if (showReplyRow) {
            notificationViewHolder.replyLayout.setVisibility(View.VISIBLE);
            notificationViewHolder.sendButton.setOnClickListener(new ClickDispatcher(notificationViewHolder, this, notificationModel, 0));
            return;
        }
        notificationViewHolder.replyLayout.setVisibility(View.GONE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_card, parent, false);
        Intrinsics.checkNotNull(view);
        return new NotificationViewHolder(view);
    }
}
