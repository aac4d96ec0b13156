/*
 * Provides one shared single-thread executor for export work and an empty callback interface; a
 * static initializer also builds a main-looper Handler when the class loads.
 */
package tv.danmaku.ijk.media.exo2;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.util.UnstableApi;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@UnstableApi
public class Media3CacheExportUtils {

    /**
     * Tasks submitted here run one at a time, in submission order, on one background thread.
     */
    public static final ExecutorService EXPORT_EXECUTOR = Executors.newSingleThreadExecutor();

    static {
        new Handler(Looper.getMainLooper());
    }

    public interface ExportCallback {
    }
}
