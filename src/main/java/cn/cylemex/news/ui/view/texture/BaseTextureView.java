/*
 * Turns its own SurfaceTexture lifecycle into a Surface plus simpler callbacks. When the texture
 * becomes available it wraps it in a new Surface and notifies the Callback. On a size change it
 * only logs and notifies. On destroy it notifies first, then releases and clears the Surface.
 */
package cn.cylemex.news.ui.view.texture;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.blankj.utilcode.util.LogUtils;

public class BaseTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    private static final String TAG = "BaseTextureView";
    public VideoSizeCallback videoSizeCallback;
    /**
     * Non-null only between onSurfaceTextureAvailable and onSurfaceTextureDestroyed, so readers
     * must check for null.
     */
    public Surface surface;
    /**
     * Optional listener; every event method skips it when it is null.
     */
    public Callback callback;

    protected BaseTextureView() {
        super(null);
    }

    public interface Callback {
        void sizeChanged();

        void surfaceAvailable();

        void surfaceDestroyed();
    }

    public interface VideoSizeCallback {
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setVideoSizeCallback(VideoSizeCallback videoSizeCallback) {
        this.videoSizeCallback = videoSizeCallback;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        LogUtils.d(TAG, "onSurfaceTextureAvailable");
        this.surface = new Surface(texture);
        Callback callback = this.callback;
        if (callback != null) {
            callback.surfaceAvailable();
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        LogUtils.d(TAG, "onSurfaceTextureDestroyed");
        // The callback runs before release so its owner can stop drawing into the Surface while it
        // is still valid.
        Callback callback = this.callback;
        if (callback != null) {
            callback.surfaceDestroyed();
        }
        Surface surface = this.surface;
        if (surface != null) {
            surface.release();
            this.surface = null;
        }
        // Returning true tells TextureView that the SurfaceTexture may be released, so no
        // rendering may follow this call.
        return true;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        LogUtils.d(TAG, "onSurfaceTextureSizeChanged: " + width + "x" + height);
        Callback callback = this.callback;
        if (callback != null) {
            callback.sizeChanged();
        }
    }
}
