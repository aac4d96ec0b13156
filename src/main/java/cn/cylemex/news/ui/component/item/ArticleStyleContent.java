/*
 * Carries a URL, a boolean flag and change bits into a two-argument callback. Mode 0 forwards them
 * to the base style's custom tag content, and any other mode to the report screen's section title.
 */
package cn.cylemex.news.ui.component.item;

import androidx.compose.runtime.Composer;

import cn.cylemex.news.ui.screen.ArticleReportScreenKt;

import kotlin.jvm.functions.Function2;

public final class ArticleStyleContent implements Function2 {
  // Selects which of the shared lambda bodies invoke() runs.
  public final int mode;

  public final String url;

  public final boolean shouldReportContent;

  public final int changed;

  /**
   * The parameter order differs from the field order: the change bits come first and the mode
   * second, so callers must not swap them.
   */
  public ArticleStyleContent(int $changed, int mode, String url, boolean shouldReportContent) {
    this.mode = mode;
    this.url = url;
    this.shouldReportContent = shouldReportContent;
    this.changed = $changed;
  }

  @Override
  public final Object invoke(Object composerObj, Object integerObj) {
    Object ret = null;
    switch (mode) {
      case 0:
        ret = BaseStyleKt.customTagContent(
            url, shouldReportContent, changed, (Composer) composerObj, (Integer) integerObj
        );
        break;
      default:
        ret = ArticleReportScreenKt.invokeReportSectionTitle(
            url, shouldReportContent, changed, (Composer) composerObj, (Integer) integerObj
        );
        break;
    }
    return ret;
  }
}
