/*
 * Re-invokes one of three settings-style rows when Compose calls it with a Composer and changed
 * flags: a report type tab, the WeChat binding item or a privacy switch. The boolean field id
 * carries the flag for every branch, while text and callback change type per branch and are cast
 * back accordingly.
 */
package cn.cylemex.news.ui.screen;

import androidx.compose.runtime.Composer;

import cn.cylemex.news.data.module.ReportType;
import cn.cylemex.user.ui.activity.AccountSettingActivityKt;
import cn.cylemex.user.ui.activity.PrivacySettingActivityKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsContentLambda implements Function2 {
   public final int $id;
   public final Object text;
   public final boolean id;
   public final Function callback;
   public final int $changed;

   /**
    * Fixes id 1. onWeChatClick goes to callback and onUnbindClick to text; invoke passes them in
    * that order after the boolean.
    */
   public SettingsContentLambda(boolean isBound, Function0 onWeChatClick, Function0 onUnbindClick, int $changed) {
      this.$id = 1;
      this.id = isBound;
      this.callback = onWeChatClick;
      this.text = onUnbindClick;
      this.$changed = $changed;
   }

   /**
    * Used for id 0, where state must be a ReportType and callback a Function0. Also used for ids
    * other than 0 and 1, where state must be a String and callback a Function1. Passing 1 here
    * makes invoke cast state to Function0.
    */
   public SettingsContentLambda(Object state, boolean checked, Function callback, int $changed, int id) {
      this.$id = id;
      this.text = state;
      this.id = checked;
      this.callback = callback;
      this.$changed = $changed;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      switch(this.$id) {
      case 0: {
         Composer composer = (Composer)arg1;
         int changedFlags = ((Integer)arg2).intValue();
         ReportType type = (ReportType)this.text;
         Function0 onClick = (Function0)this.callback;
         int changed = this.$changed;
         return ReportScreenKt.callReportTypeTab(type, this.id, onClick, changed, composer, changedFlags);
      }
      case 1: {
         Composer composer = (Composer)arg1;
         int changedFlags = ((Integer)arg2).intValue();
         Function0 onUnbind = (Function0)this.text;
         int changed = this.$changed;
         return AccountSettingActivityKt.invokeWeChatItem(this.id, (Function0)this.callback, onUnbind, changed, composer, changedFlags);
      }
      default: {
         Composer composer = (Composer)arg1;
         int changedFlags = ((Integer)arg2).intValue();
         Function1 onCheckedChange = (Function1)this.callback;
         int changed = this.$changed;
         return PrivacySettingActivityKt.invokeSwitchSettingItem((String)this.text, this.id, onCheckedChange, changed, composer, changedFlags);
      }
      }
   }
}
