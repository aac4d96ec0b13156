/*
 * Static wrappers around Android window-insets calls, each adding fixed arguments to the platform
 * method it wraps.
 */
package unnamed;

import android.graphics.Insets;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsAnimationControlListener;
import android.view.WindowInsetsAnimationController;
import android.view.WindowInsetsController;

public abstract class WindowInsetsApiCalls {

    /**
     * SdkExtensions.getExtensionVersion itself needs API level 30, so callers must check the
     * platform level first.
     */
    public static int sdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }

    public static WindowInsetsAnimationControlListener asControlListener(Object listener) {
        // Throws ClassCastException if the object does not implement the listener interface.
        return (WindowInsetsAnimationControlListener) listener;
    }

    public static void applyInsetsAndAlpha(WindowInsetsAnimationController controller, Insets insets) {
        // Alpha 1f keeps the bars fully opaque, and fraction 0f reports no animation progress.
        controller.setInsetsAndAlpha(insets, 1f, 0f);
    }

    public static void setBarsBehavior(WindowInsetsController controller) {
        // Sets the behavior where hidden system bars can be revealed temporarily by a swipe.
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    public static void controlInsetsAnimation(
        WindowInsetsController controller,
        int types,
        CancellationSignal cancellationSignal,
        WindowInsetsAnimationControlListener listener
    ) {
        // Duration -1 gives the animation no fixed end, and the null interpolator leaves timing to
        // the listener.
        controller.controlWindowInsetsAnimation(types, -1, null, cancellationSignal, listener);
    }
}
