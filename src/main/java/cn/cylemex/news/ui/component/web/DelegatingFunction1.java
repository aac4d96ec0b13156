/*
 * Bundles sixteen single-argument callbacks into one Function1 class. The integer fixed at
 * construction selects which static helper invoke forwards its argument to, after casting the
 * argument to that helper's parameter type. Callers create one instance per callback, with the
 * matching id, and pass it wherever a Function1 is expected.
 */
package cn.cylemex.news.ui.component.web;

import android.content.Context;

import androidx.compose.ui.text.TextLayoutResult;

import cn.cylemex.core.navigation.RouteBuilder;
import cn.cylemex.dcy.base.ui.mine.ProfileScreenKt;
import cn.cylemex.news.domain.ext.NewsInfoExtKt;
import cn.cylemex.user.ui.component.AgreementCheckboxKt;
import cn.cylemex.user.ui.component.MineToolbarKt;
import cn.cylemex.user.ui.model.MineSettingItem;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;
import kotlin.time.InstantKt;

public final class DelegatingFunction1 implements Function1 {
   /**
    * Selects the branch in invoke and is final, so an instance routes every call to the same
    * helper.
    */
   public final int $id;

   public DelegatingFunction1(int id) {
      this.$id = id;
   }

   @Override
   public final Object invoke(Object arg) {
      // A non-null argument of the wrong type for the branch throws ClassCastException. Ids 2 and
      // 3 also unbox the argument, so null throws there. Any id outside 0 to 14, negatives
      // included, takes the default branch.
      switch(this.$id) {
      case 0:
         return AgentWebComposeKt.createWebViewContainer((Context)arg);
      case 1:
         return AgreementCheckboxKt.storeTextLayoutResult((TextLayoutResult)arg);
      case 2:
         return MineToolbarKt.halveSlideOffset(((Integer)arg).intValue());
      case 3:
         return MineToolbarKt.halveOffset(((Integer)arg).intValue());
      case 4:
         return RouteBuilder.encodeToCharSequence(arg);
      case 5:
         return InstantKt.f((Character)arg);
      case 6:
         return InstantKt.e((Character)arg);
      case 7:
         return InstantKt.a((Character)arg);
      case 8:
         return InstantKt.d((Character)arg);
      case 9:
         return InstantKt.c((Character)arg);
      case 10:
         return InstantKt.b((Character)arg);
      case 11:
         return ProfileScreenKt.onSettingItemTapped((MineSettingItem)arg);
      case 12:
         return ProfileScreenKt.onSettingItemSelected((MineSettingItem)arg);
      case 13:
         return ProfileScreenKt.onSettingItemClick((MineSettingItem)arg);
      case 14:
         return NewsInfoExtKt.videoUrlOf((MatchResult)arg);
      default:
         return NewsInfoExtKt.sourceUrlOf((MatchResult)arg);
      }
   }
}
