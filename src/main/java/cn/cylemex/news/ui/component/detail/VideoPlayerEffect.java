/*
 * Provides one single-argument callback type for three video player hooks: a tap handler in the
 * player, a tap handler in the player UI, and a lifecycle observer run with a
 * DisposableEffectScope. Each constructor fixes the mode and stores its arguments in the four
 * generic fields, and invoke() casts them back. The first two constructors differ only in the
 * first parameter's static type. Java picks the MutableState overload (mode 1) when the argument
 * is typed MutableState, and the State overload (mode 0) only when it is typed as plain State.
 */
package cn.cylemex.news.ui.component.detail;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;
import androidx.lifecycle.LifecycleOwner;

import cn.cylemex.news.ui.viewmodel.VideoPlayerViewModel;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class VideoPlayerEffect implements Function1 {

  // Selects which of the shared lambda bodies invoke() runs.
  public final int mode;
  /**
   * Holds the player State in mode 0, the visible state in mode 1, and the State passed as scope
   * in mode 2.
   */
  public final State state;
  /**
   * A CoroutineScope in modes 0 and 1, and a VideoPlayerViewModel in mode 2.
   */
  public final Object scopeOrViewModel;
  /**
   * The visible MutableState in mode 0, the playing MutableState in mode 1, and the LifecycleOwner
   * in mode 2.
   */
  public final Object stateOrOwner;
  /**
   * isPlaying in mode 0, isComplete in mode 1, and the state passed as lifecycle in mode 2.
   */
  public final MutableState mutableState;

  public VideoPlayerEffect(MutableState isComplete, MutableState isPalying, CoroutineScope coroutineScope, MutableState visible) {
    this.mode = 1;
    this.mutableState = isComplete;
    this.scopeOrViewModel = coroutineScope;
    this.stateOrOwner = isPalying;
    this.state = visible;
  }

  public VideoPlayerEffect(State player, MutableState isPlaying, CoroutineScope coroutineScope, MutableState visible) {
    this.mode = 0;
    this.state = player;
    this.mutableState = isPlaying;
    this.scopeOrViewModel = coroutineScope;
    this.stateOrOwner = visible;
  }

  public VideoPlayerEffect(LifecycleOwner lifecycleOwningActivity, VideoPlayerViewModel viewModel, State scope, MutableState lifecycle) {
    this.mode = 2;
    this.stateOrOwner = lifecycleOwningActivity;
    this.scopeOrViewModel = viewModel;
    this.state = scope;
    this.mutableState = lifecycle;
  }

  @Override
  public final Object invoke(Object p0) {
    Object result;
    switch (this.mode) {
      case 0: {
        Offset it = (Offset) p0;
        MutableState isPlaying = this.mutableState;
        CoroutineScope coroutineScope = (CoroutineScope) this.scopeOrViewModel;
        result = VideoPlayerKt$VideoPlayer$5$1.handleTap(this.state, isPlaying, coroutineScope, (MutableState) this.stateOrOwner, it);
        return result;
      }
      case 1: {
        Offset it = (Offset) p0;
        CoroutineScope coroutineScope = (CoroutineScope) this.scopeOrViewModel;
        // The order here is isComplete, scope, the playing state, then visible, which differs from
        // the field layout that mode 0 reads.
        result = VideoPlayerUIKt$VideoPlayerUI$3$1.onPlayerTap(this.mutableState, coroutineScope, (MutableState) this.stateOrOwner, (MutableState) this.state, it);
        return result;
      }
      default: {
        // Mode 2 is the only branch whose argument is a DisposableEffectScope rather than an
        // Offset. Passing an Offset in this mode throws on the cast.
        DisposableEffectScope effectScope = (DisposableEffectScope) p0;
        VideoPlayerViewModel viewModel = (VideoPlayerViewModel) this.scopeOrViewModel;
        result = VideoPlayerKt.observeLifecycle((LifecycleOwner) this.stateOrOwner, viewModel, this.state, this.mutableState, effectScope);
        return result;
      }
    }
  }
}
