/*
 * Holds one row's preview and name text views, looked up once when the holder is created, together
 * with a FontSwatchAdapter reference.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.garlevel.edgelighting.R;

import androidx.recyclerview.widget.RecyclerView;

public final class FontViewHolder extends RecyclerView.ViewHolder {
  public final FontSwatchAdapter adapter;
  
  public final TextView nameText;
  
  public final TextView previewText;
  
  public FontViewHolder(FontSwatchAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;
    // The casts assume these ids are TextViews; if an id is missing, findViewById returns null and
    // the field stays null.
    View view = itemView.findViewById(R.id.textPreview);
    this.previewText = (TextView)view;
    view = itemView.findViewById(R.id.textName);
    this.nameText = (TextView)view;
  }
}
