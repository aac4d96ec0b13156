/*
 * Wraps one value in a no-argument callback. Modes 0 to 5 pass a MutableState to the
 * auto-scrolling setters of the banner, news banner and topic banner, and any other mode routes a
 * NewsChannelEntity tab to its target.
 */
package cn.cylemex.news.ui.component.item;

import androidx.compose.runtime.MutableState;

import cn.cylemex.news.data.module.NewsChannelEntity;

import kotlin.jvm.functions.Function0;

public final class StateAction implements Function0 {
  // Selects which of the shared lambda bodies invoke() runs.
  public final int length;

  /**
   * A MutableState for modes 0 to 5 and a NewsChannelEntity otherwise. The cast is checked only
   * when invoke() runs.
   */
  public final Object value;

  public StateAction(Object value, int mode) {
    this.length = mode;
    this.value = value;
  }

  @Override
  public final Object invoke() {
    switch (length) {
      case 0:
        return BannerStyleKt$BannerStyle$3$1.setAutoScrollingTrue((MutableState) value);
      case 1:
        return BannerStyleKt$BannerStyle$4$1.setAutoScrollingTrue((MutableState) value);
      case 2:
        return NewsBannerKt$NewsBanner$1$1.setAutoScrollingTrue((MutableState) value);
      case 3:
        return NewsBannerKt$NewsBanner$2$1.setAutoScrollingTrue((MutableState) value);
      case 4:
        return TopicBannerKt$TopicBanner$2$1.markAutoScrollingStart((MutableState) value);
      case 5:
        return TopicBannerKt$TopicBanner$3$1.markAutoScrollingStartOnSettle((MutableState) value);
      default:
        return ServiceStyleKt.routeTabToTarget((NewsChannelEntity) value);
    }
  }
}
