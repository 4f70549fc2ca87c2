package app.shape;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
  public final Rect bounds = new Rect();
  
  public final ShapeableImageView view;

  public MaterialShapeDrawable shadow;
  
  public ShapeOutlineProvider(ShapeableImageView paramShapeableImageView) {
    this.view = paramShapeableImageView;
  }
  
  @Override
  public final void getOutline(View paramView, Outline paramOutline) {
    ShapeableImageView shapeableImageView = this.view;
    // Without G the outline is left as it was passed in.
    if (shapeableImageView.getShapeAppearanceModel() == null)
      return; 
    if (this.shadow == null)
      this.shadow = new MaterialShapeDrawable(shapeableImageView.getShapeAppearanceModel()); 
    RectF rect = new RectF(shapeableImageView.getPaddingLeft(), shapeableImageView.getPaddingTop(), shapeableImageView.getWidth() - shapeableImageView.getPaddingRight(), shapeableImageView.getHeight() - shapeableImageView.getPaddingBottom());
    // Edges round to the nearest int, e.g. 10.6 becomes 11; bounds is reused across calls.
    rect.round(this.bounds);
    this.shadow.setBounds(this.bounds);
    this.shadow.getOutline(paramOutline);
  }
}
