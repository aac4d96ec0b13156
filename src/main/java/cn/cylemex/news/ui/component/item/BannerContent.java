/*
 * Stores a banner, its modifier, a content lambda, a click handler and two bit masks, then replays
 * them into one of three banner style entry points when invoked with a Composer and an int. Mode 0
 * selects style four, mode 1 style five, and any other value style six. All three receive the same
 * eight arguments in the same order.
 */
package cn.cylemex.news.ui.component.item;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import cn.cylemex.news.ui.model.NewsType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BannerContent implements Function2 {
  // Selects which of the shared lambda bodies invoke() runs.
  public final int mode;

  public final NewsType.Banner banner;

  public final Modifier modifier;

  public final Function3 content;

  public final Function1 onBannerClick;

  public final int changed;

  /**
   * Forwarded untouched next to changed, because each entry point takes the two masks as separate
   * ints.
   */
  public final int defaults;

  public BannerContent(NewsType.Banner banner, Modifier modifier, Function3 content, Function1 onBannerClick, int $changed, int $default, int mode) {
    this.mode = mode;
    this.banner = banner;
    this.modifier = modifier;
    this.content = content;
    this.onBannerClick = onBannerClick;
    this.changed = $changed;
    this.defaults = $default;
  }

  @Override
  public final Object invoke(Object composerObj, Object integerObj) {
    switch (mode) {
      case 0:
        Composer composer = (Composer) composerObj;
        // Unboxing the Integer means a null second argument throws before any banner style is
        // called.
        int integer = (Integer) integerObj;
        return BannerStyle2Kt.recomposeBannerStyleFour(banner, modifier, content, onBannerClick, changed, defaults, composer, integer);
      case 1:
        Composer composer1 = (Composer) composerObj;
        int integer1 = (Integer) integerObj;
        return BannerStyle2Kt.recomposeBannerStyleFive(banner, modifier, content, onBannerClick, changed, defaults, composer1, integer1);
      default:
        Composer composer2 = (Composer) composerObj;
        int integer2 = (Integer) integerObj;
        return BannerStyle2Kt.recomposeBannerStyleSix(banner, modifier, content, onBannerClick, changed, defaults, composer2, integer2);
    }
  }
}
