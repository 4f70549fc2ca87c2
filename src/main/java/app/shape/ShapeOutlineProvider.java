/*
 * Supplies a view's outline from the shape held by a ShapeableImageView. When that view's G is
 * set, it builds a MaterialShapeDrawable from G into F on first use, sizes it to the rounded z
 * rectangle and copies the drawable's outline.
 */
package app.shape;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;


import com.google.android.material.shape.MaterialShapeDrawable;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
  public final Rect bounds = new Rect();
  
  public final ShapeableImageView view;
  
  public ShapeOutlineProvider(ShapeableImageView view) {
    this.view = view;
  }
  
  @Override
  public final void getOutline(View view, Outline outline) {
    ShapeableImageView shapeableImageView = this.view;
    // With no G the outline is left as passed in.
    if (shapeableImageView.G == null)
      return; 
    // F is built once and reused by later calls.
    if (shapeableImageView.F == null)
      shapeableImageView.F = new MaterialShapeDrawable(shapeableImageView.G); 
    RectF rect = shapeableImageView.z;
    // Rounds the float rectangle into the int Rect that setBounds takes, reusing one Rect across
    // calls.
    rect.round(this.bounds);
    shapeableImageView.F.setBounds(this.bounds);
    shapeableImageView.F.getOutline(outline);
  }
}
