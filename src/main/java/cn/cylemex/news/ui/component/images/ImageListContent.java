/*
 * Bundles a list and an int so one two-argument callback can drive three composables from
 * different modules: an image slider, a settings list and a tag channel screen. The mode picks
 * which one, and all three receive the same four arguments.
 */
package cn.cylemex.news.ui.component.images;

import androidx.compose.runtime.Composer;

import cn.cylemex.dcy.base.ui.home.TagChannelScreenKt;
import cn.cylemex.user.ui.component.MineSettingsListKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ImageListContent implements Function2 {
  // Selects which of the shared lambda bodies invoke() runs.
  public final int mode;

  public final List items;

  public final int position;

  public ImageListContent(List items, int position, int mode) {
    this.mode = mode;
    this.items = items;
    this.position = position;
  }

  @Override
  public final Object invoke(Object composerObj, Object integerObj) {
    Object ret = null;
    switch (this.mode) {
      case 0:
        ret = ImageSliderKt.recomposeImageSlider(
            this.items, this.position, (Composer) composerObj, (Integer) integerObj
        );
        break;
      // Mode 1 calls into the user module. Every mode above 1, and any negative mode, falls
      // through to the tag channel screen.
      case 1:
        ret = MineSettingsListKt.recomposeMineSettingsList(
            this.items, this.position, (Composer) composerObj, (Integer) integerObj
        );
        break;
      default:
        ret = TagChannelScreenKt.invokeTagChannelScreen(
            this.items, this.position, (Composer) composerObj, (Integer) integerObj
        );
    }
    return ret;
  }
}
