/*
 * Binds a file-click handler and a FileInfoBean so a no-argument click can report that file. It
 * goes through the banner, marquee or, for any other mode, news banner item-click wrapper.
 */
package cn.cylemex.news.ui.component.item;

import cn.cylemex.news.data.module.FileInfoBean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FileClickAction implements Function0 {
  // Selects which of the shared lambda bodies invoke() runs.
  public final int bannerStyle;

  /**
   * Holds the onFileClick handler in every mode.
   */
  public final Function1 marqueeStyle;

  /**
   * The FileInfoBean given to the handler on each invocation.
   */
  public final FileInfoBean newsBanner;

  public FileClickAction(Function1 onFileClick, FileInfoBean file, int mode) {
    this.bannerStyle = mode;
    this.marqueeStyle = onFileClick;
    this.newsBanner = file;
  }

  @Override
  public final Object invoke() {
    switch (bannerStyle) {
      case 0:
        return BannerStyleKt$BannerStyle$2$2.invokeItemClick(marqueeStyle, this.newsBanner);
      case 1:
        FileInfoBean file = this.newsBanner;
        return MarqueeStyleKt$MarqueeStyle$4$1$2.invokeItemClick(marqueeStyle, file);
      default:
        return NewsBannerKt$NewsBanner$4$2.invokeItemClick(marqueeStyle, this.newsBanner);
    }
  }
}
