/*
 * Function0 that passes one MutableState to a photo browse callback chosen by kind: 0 goes to
 * PhotoBrowseActivityKt$PhotoBrowseScreen$6.invoke$lambda$1, 1 to PhotoBrowseScreen$lambda$11, and
 * any other value to PhotoBrowseScreen$lambda$18.
 */
package cn.cylemex.dcy.base.ui;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class StateLambda implements Function0 {
   public final int kind;
   public final MutableState state;

   public StateLambda(MutableState state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      switch (kind) {
         case 0:
            return PhotoBrowseActivityKt$PhotoBrowseScreen$6.invoke$lambda$1(this.state);
         case 1:
            return PhotoBrowseActivityKt.PhotoBrowseScreen$lambda$11(this.state);
         default:
            return PhotoBrowseActivityKt.PhotoBrowseScreen$lambda$18(this.state);
      }
   }
}
