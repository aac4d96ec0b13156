/*
 * Stateless Function0 whose kind picks the target: 0 returns MainScreenKt.MainScreen$lambda$7(),
 * and any other value returns PrivacyPolicyDialogKt.initialValue().
 */
package cn.cylemex.dcy.base.ui.main;

import kotlin.jvm.functions.Function0;

public final class MainScreenLambda implements Function0 {
   public final int kind;

   public MainScreenLambda(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      switch (kind) {
         case 0:
            return MainScreenKt.MainScreen$lambda$7();
         default:
            return PrivacyPolicyDialogKt.initialValue();
      }
   }
}
