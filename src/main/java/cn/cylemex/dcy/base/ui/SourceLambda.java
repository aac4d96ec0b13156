/*
 * Function0 holding one untyped source. Kind 0 casts it to Context for
 * PhotoBrowseActivityKt$PhotoBrowseScreen$2$2.invoke$lambda$1, and any other kind casts it to List
 * for PhotoBrowseActivityKt.PhotoBrowseScreen$lambda$7. If source does not match kind, invoke
 * throws ClassCastException.
 */
package cn.cylemex.dcy.base.ui;

import android.content.Context;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class SourceLambda implements Function0 {
   public final int kind;
   public final Object source;

   public SourceLambda(Object source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object invoke() {
      switch (kind) {
         case 0:
            return PhotoBrowseActivityKt$PhotoBrowseScreen$2$2.invoke$lambda$1((Context)source);
         default:
            return PhotoBrowseActivityKt.PhotoBrowseScreen$lambda$7((List)source);
      }
   }
}
