/*
 * Holds the arguments of the video error dialog so they can be passed again when invoke() is
 * called with a Composer and an int. Mode 0 routes them to the fallback entry point and any other
 * mode to the main one, with the same argument order in both.
 */
package cn.cylemex.news.ui.component.detail;

import androidx.compose.runtime.Composer;
import androidx.media3.common.PlaybackException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VideoErrorDialogContent implements Function2 {
  // Selects which of the shared lambda bodies invoke() runs.
  public final int mode;

  public final PlaybackException error;

  public final String errorDetails;

  public final Function0 onRetry;

  public final Function0 onDismiss;

  /**
   * Bit flags captured with the other arguments and forwarded unchanged to either entry point.
   */
  public final int changed;

  public VideoErrorDialogContent(PlaybackException error, String errorDetails, Function0 onRetry, Function0 onDismiss, int $changed, int mode) {
    this.mode = mode;
    this.error = error;
    this.errorDetails = errorDetails;
    this.onRetry = onRetry;
    this.onDismiss = onDismiss;
    this.changed = $changed;
  }

  @Override
  public final Object invoke(Object composerObj, Object integerObj) {
    switch (mode) {
      case 0: {
        Composer composer = (Composer) composerObj;
        // The second argument is unboxed here, so a null Integer throws NullPointerException
        // before either dialog entry point is called.
        int flags = (Integer) integerObj;
        return VideoErrorDialogKt.recomposeVideoErrorDialogFallback(error, errorDetails, onRetry, onDismiss, changed, composer, flags);
      }
      default: {
        Composer composer = (Composer) composerObj;
        int flags = (Integer) integerObj;
        return VideoErrorDialogKt.recomposeVideoErrorDialog(error, errorDetails, onRetry, onDismiss, changed, composer, flags);
      }
    }
  }
}
