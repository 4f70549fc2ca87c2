// Stands for Material's MaterialShapeDrawable under an R8 name; hands on to it
package h8;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public class j_2 extends MaterialShapeDrawable {
    public j_2(ShapeAppearanceModel model) {
        super(model);
    }
}
