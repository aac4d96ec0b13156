/*
 * Stateless Function1 that casts its one argument by kind. Kind 0 treats it as a TextLayoutResult
 * for PrivacyPolicyDialogKt$PrivacyPolicyDialog$2.invoke$lambda$0, and kind 1 as a DrawScope for
 * MainScreen$lambda$28. Any other kind treats it as a PopUpToBuilder for
 * MainScreenKt.configurePopUpTo. An argument of the wrong type throws ClassCastException.
 */
package cn.cylemex.dcy.base.ui.main;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.navigation.PopUpToBuilder;

import kotlin.jvm.functions.Function1;

public final class TransformLambda implements Function1 {
   public final int kind;

   public TransformLambda(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object argument) {
      switch (kind) {
         case 0:
            return PrivacyPolicyDialogKt$PrivacyPolicyDialog$2.invoke$lambda$0((TextLayoutResult)argument);
         case 1:
            return MainScreenKt.MainScreen$lambda$28((DrawScope)argument);
         default:
            return MainScreenKt.configurePopUpTo((PopUpToBuilder)argument);
      }
   }
}
