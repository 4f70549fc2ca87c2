/*
 * Lists the 18 edge animation styles as cards, highlights the chosen one and shows a lock on
 * premium styles the user has not unlocked. Each holder from onCreateViewHolder carries this
 * adapter, and binding reads the selection and lock state from it and from shared preferences.
 * Each card's click goes to an ActionClickListener with code 0, which writes selectedId, refreshes
 * the list and calls onSelect with the id. Lock state is recomputed on every bind, so a refresh
 * after a purchase or reward shows the new state.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.overlay.StylePreviewAction;

import com.garlevel.edgelighting.R;

import java.util.List;

public final class AnimationStyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives the id of each tapped style after selectedId has changed and the list has been
     * redrawn.
     */
    public final StylePreviewAction onSelect;
    public String selectedId;
    /**
     * Fixed order of StyleItem cards; adapter positions index this list directly.
     */
    public final List styles;
    /**
     * Ids of the 12 styles that need a subscription or reward; the other six (ORBIT, PULSE, COMET,
     * OPPOSE, DASHED, DOTS) are never locked.
     */
    public final List premiumStyles;

    public AnimationStyleAdapter(StylePreviewAction action) {
        this.onSelect = action;
        premiumStyles = kotlin.collections.CollectionsKt.listOf(new String[]{"GLITCH", "SCANNER", "SNAKE", "COLLISION", "SHOCKWAVE", "MORSE", "SPARK", "TIDE", "FIREBALL", "GALAXY", "STARFIELD", "BUBBLES"});

        StyleItem[] itemArray = new StyleItem[18];
        StyleItem orbit = new StyleItem("ORBIT", R.string.anim_orbit, R.drawable.ic_orbit);
        StyleItem pulse = new StyleItem("PULSE", R.string.anim_pulse, R.drawable.ic_pulse);
        StyleItem comet = new StyleItem("COMET", R.string.anim_comet, R.drawable.ic_comet);
        StyleItem oppose = new StyleItem("OPPOSE", R.string.anim_oppose, R.drawable.ic_oppose);
        StyleItem dashed = new StyleItem("DASHED", R.string.anim_dashed, R.drawable.ic_dashed);
        StyleItem dots = new StyleItem("DOTS", R.string.anim_dots, R.drawable.ic_dots);
        StyleItem snake = new StyleItem("SNAKE", R.string.anim_snake, R.drawable.ic_snake);
        StyleItem spark = new StyleItem("SPARK", R.string.anim_spark, R.drawable.ic_spark);
        StyleItem collision = new StyleItem("COLLISION", R.string.anim_collision, R.drawable.ic_collision);
        StyleItem scanner = new StyleItem("SCANNER", R.string.anim_scanner, R.drawable.ic_scanner);
        StyleItem glitch = new StyleItem("GLITCH", R.string.anim_glitch, R.drawable.ic_glitch);
        StyleItem morse = new StyleItem("MORSE", R.string.anim_morse, R.drawable.ic_morse);
        StyleItem shockwave = new StyleItem("SHOCKWAVE", R.string.anim_shockwave, R.drawable.ic_shockwave);
        StyleItem tide = new StyleItem("TIDE", R.string.anim_tide, R.drawable.ic_tiles);
        StyleItem fireball = new StyleItem("FIREBALL", R.string.anim_fireball, R.drawable.ic_fireball);
        StyleItem galaxy = new StyleItem("GALAXY", R.string.anim_galaxy, R.drawable.ic_galaxy);
        StyleItem starfield = new StyleItem("STARFIELD", R.string.anim_starfield, R.drawable.ic_starfield);
        StyleItem bubbles = new StyleItem("BUBBLES", R.string.anim_bubbles, R.drawable.ic_bubbles);

        itemArray[0] = orbit;
        itemArray[1] = pulse;
        itemArray[2] = comet;
        itemArray[3] = oppose;
        itemArray[4] = dashed;
        itemArray[5] = dots;
        itemArray[6] = snake;
        itemArray[7] = spark;
        itemArray[8] = collision;
        itemArray[9] = scanner;
        itemArray[10] = glitch;
        itemArray[11] = morse;
        itemArray[12] = shockwave;
        itemArray[13] = tide;
        itemArray[14] = fireball;
        itemArray[15] = galaxy;
        itemArray[16] = starfield;
        itemArray[17] = bubbles;

        styles = kotlin.collections.CollectionsKt.listOf(itemArray);
        // ORBIT starts selected, so one card is highlighted before any tap.
        selectedId = "ORBIT";
    }

    @Override
    public final int getItemCount() {
        return styles.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StyleViewHolder viewHolder_ = (StyleViewHolder) viewHolder;
        StyleItem item = (StyleItem) styles.get(position);
        // Ids are compared by value, and because ids in styles are unique, at most one card
        // matches selectedId.
        boolean isSelected = item.id.equals(selectedId);
        TextView nameView = viewHolder_.nameView;
        View cardRoot = viewHolder_.cardRoot;
        ImageView lockView = viewHolder_.lockView;
        nameView.setText(item.nameRes);
        viewHolder_.iconView.setImageResource(item.iconRes);
        View itemView = viewHolder_.itemView;
        Context context = itemView.getContext();
        AnimationStyleAdapter adapter = viewHolder_.adapter;
        boolean isPremium = adapter.premiumStyles.contains(item.id);
        // A style is unlocked by an active subscription or by a reward that has not expired yet
        SharedPreferences prefs = context.getSharedPreferences("EdgeLightingPremium", Context.MODE_PRIVATE);
        boolean isUnlocked = prefs.getBoolean("is_subscription_active", false);
        if (!isUnlocked) {
            // A missing key reads as 0, which is never later than the current time, so a style
            // with no stored reward stays locked. For example, GLITCH_expiry set to the current
            // time plus 3600000 unlocks GLITCH for one hour.
            long expiry = prefs.getLong(item.id.concat("_expiry"), 0L);
            isUnlocked = System.currentTimeMillis() < expiry;
        }
        // The lock shows only for a premium style that is not unlocked; free styles hide it
        // whatever the preferences hold.
        if (!isPremium || isUnlocked) {
            lockView.setVisibility(View.GONE);
        } else {
            lockView.setVisibility(View.VISIBLE);
        }

        // Both branches set every visual property because RecyclerView reuses holders, and a
        // recycled card that was selected would otherwise keep its bold white look.
        if (isSelected) {
            cardRoot.setBackgroundResource(R.drawable.bg_style_card_selected);
            nameView.setTypeface(null, Typeface.BOLD);
            nameView.setTextColor(Color.WHITE);
            viewHolder_.iconView.setAlpha(1.0F);
        } else {
            cardRoot.setBackgroundResource(R.drawable.bg_style_card_unselected);
            nameView.setTypeface(null, Typeface.NORMAL);
            nameView.setTextColor(Color.parseColor("#AAAAAA"));
            viewHolder_.iconView.setAlpha(0.5F);
        }

        // A new listener on each bind ties the click to this position's item; it is attached
        // whether or not the lock is visible.
        itemView.setOnClickListener(new ActionClickListener(adapter, 0, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.item_animation_style, viewGroup, false);
        return new StyleViewHolder(this, view);
    }
}
