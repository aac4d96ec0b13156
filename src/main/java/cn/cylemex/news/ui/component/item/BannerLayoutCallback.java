/*
 * Turns a list and a MutableState into a callback that receives LayoutCoordinates. It passes all
 * three to the positioning handler of the plain banner, the news banner or, for any mode above 1,
 * the topic banner.
 */
package cn.cylemex.news.ui.component.item;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BannerLayoutCallback implements Function1 {
  // Selects which of the shared lambda bodies invoke() runs.
  public final int mode;
  public final List items;
  /**
   * The same reference is handed to the handler on every layout pass, so its updates persist
   * between calls.
   */
  public final MutableState state;

  public BannerLayoutCallback(List items, MutableState state, int mode) {
    this.mode = mode;
    this.items = items;
    this.state = state;
  }

  @Override
  public final Object invoke(Object coordinates) {
    switch (this.mode) {
      case 0:
        return BannerStyleKt.onBannerPositioned(this.items, this.state, (LayoutCoordinates) coordinates);
      case 1:
        return NewsBannerKt.onPagerLaidOut(this.items, this.state, (LayoutCoordinates) coordinates);
      default:
        return TopicBannerKt.onPagerPositioned(this.items, this.state, (LayoutCoordinates) coordinates);
    }
  }
}
