package callbacks;

import android.graphics.Color;

import androidx.palette.graphics.Palette;

import com.garlevel.edgelighting.EdgeGlowView;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One listener for several callers, by tag: 20 an earned ad reward runs the Function0 target,
 * 21 a generated palette colours the EdgeGlowView target, 22 to 26 a task's result goes to the
 * Function1 target.
 */
public final class ColorCallback implements OnUserEarnedRewardListener, Palette.PaletteAsyncListener, OnSuccessListener<Object> {
    public final int tag;
    public final Object target;

    public ColorCallback(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    /**
     * The reward item is ignored; the target only learns that a reward was earned.
     */
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        ((Function0<?>) target).invoke();
    }

    @Override
    public void onGenerated(Palette palette) {
        // Cyan is the fallback both for a null palette and for one with no dominant swatch. Five
        // stops alternate dominant and white, starting and ending on dominant. For example, a red
        // dominant colour gives red, white, red, white, red.
        int dominant = palette == null ? Color.CYAN : palette.getDominantColor(Color.CYAN);
        ((EdgeGlowView) target).setColors(new int[]{dominant, Color.WHITE, dominant, Color.WHITE, dominant});
    }

    /**
     * The result is passed on unchanged, null included, so the target must accept whatever the
     * task yields, such as a null last location.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object result) {
        ((Function1<Object, ?>) target).invoke(result);
    }
}
