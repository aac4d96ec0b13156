/*
 * Function2 used as a composable body for three variants, each with its kind fixed by its own
 * constructor. invoke unpacks the Composer and the boxed changed mask and casts the untyped fields
 * back. It then passes them, with changed and changed2, to PrivacyPolicyDialog$lambda$13 (kind 0),
 * GsyLivePlayerView$lambda$32$lambda$31 (kind 1) or AgreementCheckbox$lambda$3 (kind 2).
 */
package cn.cylemex.dcy.base.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import cn.cylemex.news.ui.screen.NewsLiveDetailScreenKt;
import cn.cylemex.user.ui.component.AgreementCheckboxKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogContentRenderer implements Function2 {
   public final int kind;
   /**
    * The field names fit kinds 0 and 1; in kind 2, firstText holds a Function1 and secondText
    * holds a Modifier.
    */
   public final Object firstText;
   public final Object secondText;
   public final Object thirdArg;
   public final boolean enabled;
   public final Function callback;
   public final int changed;
   public final int changed2;

   /**
    * Kind 0 takes two strings, the enabled flag and two Function0 values; the first Function0 is
    * kept in thirdArg and the second in callback.
    */
   public DialogContentRenderer(String firstText, String secondText, boolean enabled, Function0 thirdArg, Function0 callback, int changed, int changed2) {
      kind = 0;
      this.firstText = firstText;
      this.secondText = secondText;
      this.enabled = enabled;
      this.thirdArg = thirdArg;
      this.callback = callback;
      this.changed = changed;
      this.changed2 = changed2;
   }

   /**
    * Kind 1 takes three strings and a Function1 callback, stored in the order the live player
    * branch reads them.
    */
   public DialogContentRenderer(String firstText, String secondText, String thirdArg, boolean enabled, Function1 callback, int changed, int changed2) {
      kind = 1;
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdArg = thirdArg;
      this.enabled = enabled;
      this.callback = callback;
      this.changed = changed;
      this.changed2 = changed2;
   }

   /**
    * Kind 2 parameters arrive in a different order from the field names; invoke reads them back as
    * enabled, firstText, thirdArg, callback, secondText.
    */
   public DialogContentRenderer(boolean enabled, Function1 firstText, Function0 thirdArg, Function0 callback, Modifier secondText, int changed, int changed2) {
      kind = 2;
      this.enabled = enabled;
      this.firstText = firstText;
      this.thirdArg = thirdArg;
      this.callback = callback;
      this.secondText = secondText;
      this.changed = changed;
      this.changed2 = changed2;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (kind) {
         case 0:
            {
               Composer $composer = (Composer) composerArg;
               int $changed = (Integer) changedArg;
               String primaryButtonText = (String) firstText;
               String secondaryButtonText = (String) secondText;
               Function0 onPrimaryClick = (Function0) thirdArg;
               // Both masks are copied from the fields unchanged; only $changed comes from the
               // caller.
               int composableChanges = changed;
               int modifierChanges = changed2;
               return PrivacyPolicyDialogKt.PrivacyPolicyDialog$lambda$13(primaryButtonText, secondaryButtonText, enabled, onPrimaryClick, (Function0)callback, composableChanges, modifierChanges, $composer, $changed);
            }
         case 1:
            {
               Composer $composer = (Composer) composerArg;
               int $changed = (Integer) changedArg;
               int composableChanges = changed;
               int modifierChanges = changed2;
               return NewsLiveDetailScreenKt.GsyLivePlayerView$lambda$32$lambda$31((String) firstText, (String) secondText, (String) thirdArg, enabled,
                       (Function1) callback, composableChanges, modifierChanges, $composer, $changed);
            }
         // Only the constructors set kind, so the default branch serves exactly kind 2.
         default:
            {
               Composer $composer = (Composer) composerArg;
               int $changed = (Integer) changedArg;
               Function1 onClick = (Function1) firstText;
               Function0 content = (Function0) thirdArg;
               Function0 modifier = (Function0) callback;
               int composableChanges = changed;
               int modifierChanges = changed2;
               return AgreementCheckboxKt.AgreementCheckbox$lambda$3(enabled, onClick, content, modifier, (Modifier)secondText, composableChanges, modifierChanges, $composer, $changed);
            }
      }
   }
}
