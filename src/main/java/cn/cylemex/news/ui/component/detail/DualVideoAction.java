/*
 * Wraps two captured values in a no-argument callback. Mode 0 forwards a Context and a string to
 * the error dialog's copy handler, and any other mode starts dual video playback with two
 * MutableStates.
 */
package cn.cylemex.news.ui.component.detail;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class DualVideoAction implements Function0 {
  // Selects which of the shared lambda bodies invoke() runs.
  public final int mode;

  public final Object first;

  public final Object second;

  public DualVideoAction(Object first, Object second, int mode) {
    this.mode = mode;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object invoke() {
    switch (mode) {
      case 0:
        return VideoErrorDialogKt$VideoErrorDialog$3.onCopyError((Context) first, (String) second);
      // Every mode except 0 runs this branch, so both fields must then be MutableState or the
      // casts throw.
      default:
        return DualVideoPlayerKt.startPlayback((MutableState) first, (MutableState) second);
    }
  }
}
