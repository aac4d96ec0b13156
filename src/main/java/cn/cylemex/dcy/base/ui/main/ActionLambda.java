/*
 * Function0 that passes a stored Function0 to one of four handlers chosen by kind: 0 and 1 go to
 * PrivacyPolicyDialogKt (PrivacyPolicyDialog$lambda$12 and runAction), 2 goes to
 * ImagePickerGridKt.ImagePicker$lambda$0, and every other kind goes to ImagePicker$lambda$2.
 */
package cn.cylemex.dcy.base.ui.main;

import cn.cylemex.news.ui.component.ImagePickerGridKt;

import kotlin.jvm.functions.Function0;

public final class ActionLambda implements Function0 {
   public final int kind;
   public final Function0 action;

   public ActionLambda(Function0 action, int kind) {
      this.kind = kind;
      this.action = action;
   }

   @Override
   public final Object invoke() {
      switch (kind) {
         case 0:
            return PrivacyPolicyDialogKt.PrivacyPolicyDialog$lambda$12(action);
         case 1:
            return PrivacyPolicyDialogKt.runAction(action);
         case 2:
            return ImagePickerGridKt.ImagePicker$lambda$0(action);
         default:
            return ImagePickerGridKt.ImagePicker$lambda$2(action);
      }
   }
}
