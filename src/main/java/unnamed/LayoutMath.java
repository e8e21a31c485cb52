package unnamed;

import com.jalvolia.zoom.sdk.DensityUtils;

/**
 * Layout sizes of the session's screens.
 */
public final class LayoutMath {
    private LayoutMath() {
    }

    /**
     * A size in dp scaled to the frame: to pixels, then by the frame's drawable width and size ratio.
     */
    public static float scale(float dp, float drawableWidth, float sizeRatio) {
        return DensityUtils.dpToPx(dp) * drawableWidth * sizeRatio;
    }
}
