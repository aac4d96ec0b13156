/*
 * Applies one of three PublishScreenKt image handlers to the SnapshotStateList captured at
 * construction. Id 0 receives a List of picks; id 1 and any other id receive a single Uri. A
 * non-null argument of another type throws on the cast.
 */
package cn.cylemex.news.ui.screen;

import android.net.Uri;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PublishListAction1 implements Function1 {
   public final int $id;
   public final SnapshotStateList selectedImages;

   public PublishListAction1(SnapshotStateList selectedImages, int id) {
      this.$id = id;
      this.selectedImages = selectedImages;
   }

   @Override
   public final Object invoke(Object arg) {
      switch(this.$id) {
      case 0:
         return PublishScreenKt.onImagesPicked(this.selectedImages, (List)arg);
      case 1:
         return PublishScreenKt.onImageUriResult(this.selectedImages, (Uri)arg);
      default:
         return PublishScreenKt.onImageUriClick(this.selectedImages, (Uri)arg);
      }
   }
}
