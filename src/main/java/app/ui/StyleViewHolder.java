/*
 * Holds the card root, icon, name and lock views of one animation style card, plus the adapter
 * that created it.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlevel.edgelighting.R;

public final class StyleViewHolder extends RecyclerView.ViewHolder {
    public final AnimationStyleAdapter adapter;
    public final View cardRoot;
    public final ImageView iconView;
    public final ImageView lockView;
    public final TextView nameView;

    /**
     * The adapter is stored so binding can read its premium list and pass the adapter to the
     * card's click listener; item_animation_style must supply cardRoot, imgIcon, textName and
     * imgLock.
     */
    public StyleViewHolder(AnimationStyleAdapter animationStyleAdapter, View view) {
        super(view);
        this.adapter = animationStyleAdapter;
        View findViewById = view.findViewById(R.id.cardRoot);
        this.cardRoot = findViewById;
        View findViewById2 = view.findViewById(R.id.imgIcon);
        this.iconView = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.textName);
        this.nameView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.imgLock);
        this.lockView = (ImageView) findViewById4;
    }

}
