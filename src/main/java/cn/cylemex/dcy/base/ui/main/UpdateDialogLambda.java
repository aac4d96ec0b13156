/*
 * Function0 holding a string and a callback, both passed to AppUpdateDialogKt: kind 0 calls
 * UpdateDialog$lambda$2 and every other kind calls UpdateDialog$lambda$4, with the same arguments
 * in the same order.
 */
package cn.cylemex.dcy.base.ui.main;

import kotlin.jvm.functions.Function0;

public final class UpdateDialogLambda implements Function0 {
   public final int kind;
   public final String text;
   public final Function0 action;

   public UpdateDialogLambda(String text, Function0 action, int kind) {
      this.kind = kind;
      this.text = text;
      this.action = action;
   }

   @Override
   public final Object invoke() {
      switch (kind) {
         case 0:
            return AppUpdateDialogKt.UpdateDialog$lambda$2(text, action);
         default:
            return AppUpdateDialogKt.UpdateDialog$lambda$4(text, action);
      }
   }
}
