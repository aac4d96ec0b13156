/*
 * Static helpers that register view properties with an Android layout-inspector PropertyMapper,
 * each returning the int property ID the mapper assigns for later reads, alongside three unrelated
 * platform calls: creating a MediaSession, turning off status bar contrast enforcement and binding
 * a service through an executor.
 */
package app.view.mapping;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.session.MediaSession;
import android.view.Window;
import android.view.inspector.PropertyMapper;

import java.util.concurrent.Executor;
import java.util.function.IntFunction;

public abstract class ViewAttributeMappers {

    /**
     * Each map call pairs a property name with an attribute resource ID; the returned ID is what a
     * PropertyReader uses to report that property.
     */
    public static int mapAutoSizeStepGranularity(final PropertyMapper mapper) {
        return mapper.mapInt("autoSizeStepGranularity", 2130968649);
    }

    public static int mapButtonTint(final PropertyMapper mapper) {
        return mapper.mapObject("buttonTint", 2130968739);
    }

    public static int mapButtonTintMode(final PropertyMapper mapper) {
        return mapper.mapObject("buttonTintMode", 2130968740);
    }

    public static int mapCheckMarkTint(final PropertyMapper mapper) {
        return mapper.mapObject("checkMarkTint", 2130968807);
    }

    public static int mapBackgroundTint(final PropertyMapper mapper) {
        return mapper.mapObject("backgroundTint", 2130968663);
    }

    /**
     * The IntFunction turns each raw integer value of the property into a name for display.
     */
    public static int mapAutoSizeTextType(final PropertyMapper mapper,
                                          final IntFunction function) {
        return mapper.mapIntEnum("autoSizeTextType", 2130968650, function);
    }

    /**
     * The third argument is an optional session-info Bundle, left null; the tag names the session
     * for debugging.
     */
    public static MediaSession createCastMediaSession(final Context context) {
        return new MediaSession(context, "CastMediaSession", null);
    }

    /**
     * Passing false stops the system from adding a contrast scrim behind a transparent status bar.
     */
    public static void disableStatusBarContrastEnforced(final Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    /**
     * Uses the Executor overload of bindService, so connection callbacks run on the given
     * executor; the flag value is fixed and the return value is the platform's answer to the bind
     * request.
     */
    public static boolean bindServiceWithFlags(final Context context,
                                               final Intent intent,
                                               final Executor executor,
                                               final ServiceConnection connection) {
        int flags = 4225;

        return context.bindService(
                intent,
                flags,
                executor,
                connection
        );
    }

    public static int mapBackgroundTintMode(final PropertyMapper mapper) {
        return mapper.mapObject("backgroundTintMode", 2130968664);
    }

    public static int mapCheckMarkTintMode(final PropertyMapper mapper) {
        return mapper.mapObject("checkMarkTintMode", 2130968808);
    }

    public static int mapTint(final PropertyMapper mapper) {
        return mapper.mapObject("tint", 2130969883);
    }

    public static int mapTintMode(final PropertyMapper mapper) {
        return mapper.mapObject("tintMode", 2130969884);
    }

    /**
     * Unlike the other mappers, this one uses a framework attribute ID from android.R.attr.
     */
    public static int mapBaselineAligned(final PropertyMapper mapper) {
        return mapper.mapBoolean(
                "baselineAligned", android.R.attr.baselineAligned);
    }

    public static int mapDrawableTint(final PropertyMapper mapper) {
        return mapper.mapObject("drawableTint", 2130969042);
    }

    public static int mapDrawableTintMode(final PropertyMapper mapper) {
        return mapper.mapObject("drawableTintMode", 2130969043);
    }

    public static int mapAutoSizeMaxTextSize(final PropertyMapper mapper) {
        return mapper.mapInt("autoSizeMaxTextSize", 2130968646);
    }

    public static int mapAutoSizeMinTextSize(final PropertyMapper mapper) {
        return mapper.mapInt("autoSizeMinTextSize", 2130968647);
    }
}
