/*
 * Routes one captured value and the invoke argument to five handlers. The banner, marquee, news
 * banner and topic banner styles build a dispose result from a MutableState and a
 * DisposableEffectScope. The service style instead fills a LazyListScope from a list.
 */
package cn.cylemex.news.ui.component.item;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BannerEffect implements Function1 {
  // Selects which of the shared lambda bodies invoke() runs.
  public final int mode;

  /**
   * Must be a MutableState for modes 0 to 3 and a List for any other mode. The cast runs only
   * inside invoke(), so a mismatch surfaces then, not at construction.
   */
  public final Object value;

  public BannerEffect(Object disposeState, int mode) {
    this.mode = mode;
    this.value = disposeState;
  }

  @Override
  public final Object invoke(Object scope) {
    switch (mode) {
      case 0:
        return BannerStyleKt.autoPlayDisposableEffect((MutableState) value, (DisposableEffectScope) scope);
      case 1:
        return MarqueeStyleKt.createDisposeResult((MutableState) value, (DisposableEffectScope) scope);
      case 2:
        return NewsBannerKt.createAutoPlayDisposable((MutableState) value, (DisposableEffectScope) scope);
      case 3:
        return TopicBannerKt.onDisposeEffect((MutableState) value, (DisposableEffectScope) scope);
      default:
        return ServiceStyleKt.populateLazyRow((List) value, (LazyListScope) scope);
    }
  }
}
