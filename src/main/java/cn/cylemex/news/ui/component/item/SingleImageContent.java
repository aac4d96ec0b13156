/*
 * Keeps a single-edge image item, its click callback and change bits so a composable can be run
 * again. Mode 0 goes to the image style entry point and any other mode to the search item's
 * variant, both with the same arguments.
 */
package cn.cylemex.news.ui.component.item;

import androidx.compose.runtime.Composer;

import cn.cylemex.news.ui.model.NewsType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SingleImageContent implements Function2 {
  // Selects which of the shared lambda bodies invoke() runs.
  public final int channel_unused;

  public final NewsType.SingleEdgeImage image;

  public final Function0 onClick;

  public final int changed;

  /**
   * The mode is the last parameter and is stored in channel_unused, which invoke() switches on.
   */
  public SingleImageContent(NewsType.SingleEdgeImage image, Function0 onClick, int $changed, int mode) {
    this.channel_unused = mode;
    this.image = image;
    this.onClick = onClick;
    this.changed = $changed;
  }

  @Override
  public final Object invoke(Object composerObj, Object integerObj) {
    switch (channel_unused) {
      case 0:
        Composer composer = (Composer) composerObj;
        int integer = (Integer) integerObj;
        return ImageStyleKt.recomposeSingleEdgeImageStyle(image, onClick, changed, composer, integer);
      default:
        Composer composer2 = (Composer) composerObj;
        int integer2 = (Integer) integerObj;
        return SearchNewsItemKt.recomposeSingleEdgeImage(image, onClick, changed, composer2, integer2);
    }
  }
}
