// Stands for ShapeableImageView's private shape model, shadow drawable and destination rect under the R8 names this package reads
package app.shape;

import android.graphics.RectF;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public class ShapeableImageView {
    public ShapeAppearanceModel G;
    public MaterialShapeDrawable F;
    public final RectF z = new RectF();
}
