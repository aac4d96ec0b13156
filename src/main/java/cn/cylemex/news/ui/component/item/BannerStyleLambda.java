/*
 * A three-argument callback with no captured state. Mode 0 hands the arguments to the banner
 * style's no-op callback, and any other mode to the search item's callback.
 */
package cn.cylemex.news.ui.component.item;

import kotlin.jvm.functions.Function3;

public final class BannerStyleLambda implements Function3 {
  // Selects which of the shared lambda bodies invoke() runs.
  public final int mode;

  public BannerStyleLambda(int mode) {
    this.mode = mode;
  }

  @Override
  public final Object invoke(Object first, Object second, Object third) {
    Object ret = null;
    switch (mode) {
      case 0:
        // The Long arrives as the second argument but is passed first, while the two strings keep
        // their relative order.
        ret = BannerStyle2Kt.noopBannerCallback((Long) second, (String) first, (String) third);
        break;
      default:
        ret = SearchNewsItemKt.ignoreSearchCallback((Long) second, (String) first, (String) third);
        break;
    }
    return ret;
  }
}
