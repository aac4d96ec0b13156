/*
 * Captures a view model, a Context, a video id and a readiness state so a retry action can restart
 * playback. Mode 0 calls retryPlay and every other mode calls retryPlayCopy, each with identical
 * arguments.
 */
package cn.cylemex.news.ui.component.detail;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import cn.cylemex.news.ui.viewmodel.VideoPlayerViewModel;

import kotlin.jvm.functions.Function0;

public final class VideoPlayerAction3 implements Function0 {
  // Selects which of the shared lambda bodies invoke() runs.
  public final int mode;
  public final VideoPlayerViewModel viewModel;
  public final Context context;
  public final String videoId;
  /**
   * Holds the same MutableState reference the creator passed in, so the retry target reads and
   * writes that shared readiness value.
   */
  public final MutableState isReady;

  public VideoPlayerAction3(VideoPlayerViewModel viewModel, Context context, String videoId, MutableState isReady, int mode) {
    this.mode = mode;
    this.viewModel = viewModel;
    this.context = context;
    this.videoId = videoId;
    this.isReady = isReady;
  }

  @Override
  public final Object invoke() {
    switch (this.mode) {
      case 0: {
        String str = this.videoId;
        return VideoPlayerKt.retryPlay(this.viewModel, this.context, str, this.isReady);
      }
      default: {
        String str = this.videoId;
        return VideoPlayerKt.retryPlayCopy(this.viewModel, this.context, str, this.isReady);
      }
    }
  }
}
