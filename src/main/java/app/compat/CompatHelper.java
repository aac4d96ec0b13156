/*
 * Thin static wrappers around newer Android text layout, accessibility, ICU date and
 * back-navigation APIs, each forwarding to a single platform call, constructor or cast so callers
 * never name those types directly. None of them checks the running API level itself.
 */
package app.compat;

import android.graphics.text.LineBreakConfig;
import android.icu.text.DateFormat;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.app.c;

public abstract class CompatHelper {

    /**
     * Passes true for fallback line spacing and null so a fresh Metrics object is allocated; the
     * result is null when the text cannot be laid out as boring.
     */
    public static BoringLayout.Metrics findBoringMetrics(CharSequence text, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
        return BoringLayout.isBoring(text, textPaint, textDirectionHeuristic, true, null);
    }

    /**
     * fallbackLineSpacing precedes ellipsize in this signature but comes last in the constructor
     * call, so callers must follow this order, not the platform's.
     */
    public static BoringLayout createBoringLayout(CharSequence text, TextPaint textPaint, int max, Layout.Alignment alignment,
                                                  float spacingMult, float spacingExtra, BoringLayout.Metrics metrics, boolean includePad, boolean fallbackLineSpacing,
                                                  TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
        return new BoringLayout(text, textPaint, max, alignment, spacingMult, spacingExtra, metrics, includePad, ellipsize, ellipsizedWidth, fallbackLineSpacing);
    }

    /**
     * Unchecked cast: a listener of another type fails here with a ClassCastException rather than
     * later at registration.
     */
    public static AccessibilityManager.AccessibilityServicesStateChangeListener asServicesStateChangeListener(Object listener) {
        return (AccessibilityManager.AccessibilityServicesStateChangeListener) listener;
    }

    public static void applyLineBreakConfig(StaticLayout.Builder layout, LineBreakConfig lineBreak) {
        layout.setLineBreakConfig(lineBreak);
    }

    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    /**
     * Returns an enum ordinal, so the value depends on where the constant is declared in ICU's
     * HourCycle.
     */
    public static int getHourCycle11Ordinal() {
        return DateFormat.HourCycle.HOUR_CYCLE_11.ordinal();
    }

    public static int getHourCycle12Ordinal() {
        return DateFormat.HourCycle.HOUR_CYCLE_12.ordinal();
    }

    /**
     * Registers at priority 1000000, above the dispatcher's default of zero, so this callback
     * takes precedence over callbacks registered at default priority.
     */
    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, c onBackInvokedCallback) {
         onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, onBackInvokedCallback);
    }

    /**
     * Unchecked cast: an object that does not implement OnBackInvokedCallback fails here with a
     * ClassCastException.
     */
    public static OnBackInvokedCallback asBackInvokedCallback(Object onBackPressedCallback) {
        return (OnBackInvokedCallback) onBackPressedCallback;
    }

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }
}
