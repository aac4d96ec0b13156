/*
 * Packs three captured values and an integer selector into one no-argument callback. When invoke()
 * runs, it casts the values back to the types its target expects and forwards them, so one class
 * serves a video-error retry action and two seek actions.
 */
package cn.cylemex.news.ui.component.detail;

import android.content.Context;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;

import cn.cylemex.news.ui.viewmodel.VideoPlayerViewModel;

import kotlin.jvm.functions.Function0;

public final class DetailCallback implements Function0 {
  // Selects which of the shared lambda bodies invoke() runs.
  public final int mode;

  public final Object first;

  public final Object second;

  public final Object third;

  public DetailCallback(Object first, Object second, Object third, int mode) {
    this.mode = mode;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public final Object invoke() {
    switch (mode) {
      case 0:
        Function0 onRetry = (Function0) third;
        return VideoErrorDialogKt$VideoErrorDialog$2.onCopyAndRetry((Context) first, (String) second, onRetry);
      case 1:
        MutableLongState dragPosition = (MutableLongState) third;
        return VideoPlayerKt$VideoPlayer$6$5.seekToDragPosition((VideoPlayerViewModel) first, (MutableState) second, dragPosition);
      // Any mode other than 0 or 1 lands here. The three fields are read as different types than
      // in case 1: first is a MutableState, second a MutableLongState, third a MutableState.
      default:
        MutableState isSeeking = (MutableState) third;
        return VideoPlayerUIKt$VideoPlayerUI$4$4.finishSeek((MutableState) first, (MutableLongState) second, isSeeking);
    }
  }
}
