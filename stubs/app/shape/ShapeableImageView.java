// Stands for ShapeableImageView's private shape model, shadow drawable and destination rect under the R8 names this package reads
package app.shape;

import android.graphics.RectF;

import com.google.android.material.shape.ShapeAppearanceModel;

import h8.j_2;

public class ShapeableImageView {
    public ShapeAppearanceModel G;
    public j_2 F;
    public final RectF z = new RectF();
}
