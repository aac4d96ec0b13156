/*
 * Wraps a single Function0 so that eleven call sites can share one callback class. The call sites
 * span topic lists, banners, service items and the short video player, and invoke() passes the
 * wrapped callback to the helper chosen by mode.
 */
package cn.cylemex.news.ui.component.item;

import kotlin.jvm.functions.Function0;

public final class StyleActionCallback implements Function0 {
  // Selects which of the shared lambda bodies invoke() runs.
  public final int mode;

  public final Function0 callback;

  public StyleActionCallback(Function0 callback, int mode) {
    this.mode = mode;
    this.callback = callback;
  }

  @Override
  public final Object invoke() {
    switch (mode) {
      case 0:
        return AllTopicListViewKt.onTopicListItemClick(callback);
      case 1:
        return NewsBannerKt.invokeClickAction(callback);
      case 2:
        return ServiceStyleKt.invokeOnClickFunction(callback);
      case 3:
        return ServiceStyleKt.invokeOnSelectFunction(callback);
      case 4:
        return ServiceStyleKt.invokeOnLongPressFunction(callback);
      case 5:
        return ServiceStyleKt.invokeOnTapFunction(callback);
      case 6:
        return ServiceStyleKt.invokeOnPressFunction(callback);
      case 7:
        return ShortVideoPlayerCompKt.invokeLikeClick(callback);
      case 8:
        return ShortVideoPlayerCompKt.invokeCommentClick(callback);
      case 9:
        return ShortVideoPlayerCompKt.invokeShareClick(callback);
      // Modes 10 and above, as well as negative modes, all reach the topic banner's click helper.
      default:
        return TopicBannerKt.invokeClickCallback(callback);
    }

  }
}
