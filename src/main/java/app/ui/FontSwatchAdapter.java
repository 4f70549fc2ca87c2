/*
 * RecyclerView adapter that shows each FontItem as a swatch: a preview in that font plus its name,
 * highlighted when the name matches selectedFont. Holders are inflated from item_font_swatch and
 * bound here. Clicks go to an ActionClickListener built from the holder's adapter, action 1 and
 * the item.
 */
package app.ui;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlevel.edgelighting.R;

import java.util.List;

import androidx.core.content.res.ResourcesCompat;

import kotlin.jvm.internal.Intrinsics;

public final class FontSwatchAdapter extends RecyclerView.Adapter {
    public final List fonts;
    public final SettingsCallback listener;
    /**
     * Read only during binding, so a new value shows only on rows that are bound again.
     */
    public String selectedFont = "System Default";

    public FontSwatchAdapter(List list, SettingsCallback settingsCallback) {
        Intrinsics.checkNotNullParameter(list, "fonts");
        this.fonts = list;
        this.listener = settingsCallback;
    }

    @Override
    public final int getItemCount() {
        return this.fonts.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FontViewHolder fontViewHolder = (FontViewHolder) viewHolder;
        FontItem fontItem = (FontItem) this.fonts.get(i);
        boolean equals = fontItem.name.equals(this.selectedFont);
        View view = fontViewHolder.itemView;
        TextView textView = fontViewHolder.previewText;
        TextView textView2 = fontViewHolder.nameText;
        textView2.setText(fontItem.name);
        textView2.setVisibility(View.VISIBLE);
        int i2 = fontItem.fontResId;
        // A fontResId of 0 means there is no font resource, so the system default is used. A
        // resource that fails to load also falls back to the default.
        if (i2 != 0) {
            try {
                textView.setTypeface(ResourcesCompat.getFont(view.getContext(), i2));
            } catch (Exception unused) {
                textView.setTypeface(Typeface.DEFAULT);
            }
        } else {
            textView.setTypeface(Typeface.DEFAULT);
        }
        // Every bind sets both the background and the text colour for either state, because
        // recycled holders keep whatever the previous item set.
        if (equals) {
            textView.setBackgroundResource(R.drawable.bg_swatch_selected);
            textView2.setTextColor(view.getContext().getColor(android.R.color.white));
        } else {
            textView.setBackgroundResource(R.drawable.bg_swatch_selector);
            textView2.setTextColor(view.getContext().getColor(R.color.colorAccent));
        }
        view.setOnClickListener(new ActionClickListener(fontViewHolder.adapter, 1, fontItem));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_font_swatch, viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        return new FontViewHolder(this, inflate);
    }
}
