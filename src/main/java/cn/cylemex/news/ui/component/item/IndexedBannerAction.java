/*
 * Wraps one int so a no-argument callback can return a page-count limit for that int. The mode
 * selects the plain, news or topic banner helper.
 */
package cn.cylemex.news.ui.component.item;

import kotlin.jvm.functions.Function0;

public final class IndexedBannerAction implements Function0 {
  // Selects which of the shared lambda bodies invoke() runs.
  public final int mode;

  public final int index;

  public IndexedBannerAction(int index, int mode) {
    this.mode = mode;
    this.index = index;
  }

  @Override
  public final Object invoke() {
    switch (mode) {
      case 0:
        return BannerStyleKt.clampPageCount(index);
      case 1:
        return NewsBannerKt.limitPageCount(index);
      default:
        return TopicBannerKt.pageCountLimit(index);
    }
  }
}
