/*
 * Supplies a rounded-rectangle outline for an ImageFilterView, sized from the stored view instead
 * of the view argument. When type is 0, the radius is a fraction of the shorter side, taken from
 * getRoundPercent; any other type uses getRound as an absolute radius.
 */
package ui;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.ImageFilterView;

public final class RoundOutlineProvider extends ViewOutlineProvider {
    public final int type;
    public final ImageFilterView view;

    public RoundOutlineProvider(ImageFilterView imageFilterView, int shape) {
        this.type = shape;
        this.view = imageFilterView;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        switch (this.type) {
            case 0:
                ImageFilterView imageFilterView = this.view;
                int width = imageFilterView.getWidth();
                int height = imageFilterView.getHeight();

                // Example: a 200x100 view with roundPercent 1.0 gets min(200, 100) * 1.0 / 2 = 50,
                // a full pill shape; a roundPercent of 0.5 gives 25.
                float radius = (float) Math.min(width, height) * imageFilterView.getRoundPercent() / 2.0f;

                outline.setRoundRect(0, 0, width, height, radius);
                break;
            // Every type other than 0 falls here.
            default:
                imageFilterView = this.view;
                outline.setRoundRect(0, 0, imageFilterView.getWidth(), imageFilterView.getHeight(), imageFilterView.getRound());
                break;
        }
    }
}
