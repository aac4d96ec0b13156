/*
 * Wraps a SnapshotStateList in a Function0. Id 0 calls clearSelectedImages on the list; any other
 * id returns TagChannelHomeScreenKt.tabCount for it. Every call uses the list captured at
 * construction.
 */
package cn.cylemex.news.ui.screen;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.jvm.functions.Function0;

public final class SnapshotListAction0 implements Function0 {
   public final int $id;
   public final SnapshotStateList selectedImages;

   public SnapshotListAction0(SnapshotStateList selectedImages, int id) {
      this.$id = id;
      this.selectedImages = selectedImages;
   }

   @Override
   public final Object invoke() {
      switch(this.$id) {
      case 0:
         return PublishScreenKt$PublishScreen$3.clearSelectedImages(this.selectedImages);
      default:
         return TagChannelHomeScreenKt.tabCount(this.selectedImages);
      }
   }
}
