/*
 * Forwards MediaPlayer error callbacks to SplashScreenKt.onVideoError and returns its boolean
 * result. Under the listener contract, true tells the player the error was handled.
 */
package cn.cylemex.dcy.base.ui.splash;

import android.media.MediaPlayer;

public final class SplashPlayerErrorListener implements MediaPlayer.OnErrorListener {
    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        return SplashScreenKt.onVideoError(mediaPlayer, i, i2);
    }
}
