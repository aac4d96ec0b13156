/*
 * Static one-line wrappers that apply window display-cutout modes, view outline shadow colours and
 * StaticLayout fallback line spacing to objects the caller supplies.
 */
package app.layout;

import android.text.StaticLayout;
import android.view.View;
import android.view.WindowManager;

public abstract class WindowLayoutHelper {

    /**
     * Short-edges mode lets window content extend into a cutout on the short screen edges.
     */
    public static void setCutoutModeShortEdges(final WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static void setCutoutModeAlways(final WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }

    /**
     * The colour is a packed ARGB int, as View expects.
     */
    public static void applySpotShadowColor(final int color, final View view) {
        view.setOutlineSpotShadowColor(color);
    }

    public static void applyAmbientShadowColor(final int color, final View view) {
        view.setOutlineAmbientShadowColor(color);
    }

    public static void applyFallbackLineSpacing(final StaticLayout.Builder layoutBuilder,
                                         boolean useFallback) {
        layoutBuilder.setUseLineSpacingFromFallbacks(useFallback);
    }
}
