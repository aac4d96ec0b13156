/*
 * Function2 that Compose can call as a composable body: invoke receives the Composer and a boxed
 * changed mask, unpacks them, and passes them with the stored arguments to one of four screen or
 * header functions chosen by kind. The fields are untyped, so each branch casts first and second
 * back to the types its target needs. A constructor that stores mismatched types shows up only
 * later, as a ClassCastException inside invoke. key, flags and changed pass through unchanged.
 */
package cn.cylemex.dcy.base.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import cn.cylemex.dcy.base.ui.splash.SplashScreenKt;
import cn.cylemex.news.ui.component.HomeHeaderKt;
import cn.cylemex.news.ui.viewmodel.BaseNewsHomeViewModel;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.flow.StateFlow;

public final class ComposableAdapter implements Function2 {
   public final int kind;
   public final int key;
   public final Object first;
   public final Object second;
   public final int flags;
   public final int changed;

   /**
    * General constructor with an explicit kind: kind 2 expects a StateFlow and a Function4, and
    * any kind above 2 expects a BaseNewsHomeViewModel and a Function3.
    */
   public ComposableAdapter(Object first, int key, Function second, int flags, int changed, int kind) {
      this.kind = kind;
      this.first = first;
      this.key = key;
      this.second = second;
      this.flags = flags;
      this.changed = changed;
   }

   /**
    * Fixes kind 0 for the photo browse branch, storing the list and the string in the order that
    * branch casts them.
    */
   public ComposableAdapter(List first, String second, int key, int flags, int changed) {
      kind = 0;
      this.first = first;
      this.second = second;
      this.key = key;
      this.flags = flags;
      this.changed = changed;
   }

   /**
    * Fixes kind 1; the Function0 goes into first and the Modifier into second, matching the casts
    * in the restartSkipButton branch.
    */
   public ComposableAdapter(int key, Function0 second, Modifier third, int flags, int changed) {
      kind = 1;
      this.flags = flags;
      this.key = key;
      this.first = second;
      this.second = third;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (kind) {
         case 0:
            {
               Composer $composer = (Composer) composerArg;
               // Casting a null changed argument to Integer and unboxing it throws
               // NullPointerException.
               int $changed = (Integer) changedArg;
               return PhotoBrowseActivityKt.updatePhotoBrowseScreen((List) first, (String) second, key, flags, changed, $composer, $changed);
            }
         case 1:
            {
               Composer $composer = (Composer) composerArg;
               int $changed = (Integer) changedArg;
               return SplashScreenKt.restartSkipButton(key, (Function0) first, (Modifier) second, flags, changed, $composer, $changed);
            }
         case 2:
            {
               Composer $composer = (Composer) composerArg;
               int $changed = (Integer) changedArg;
               StateFlow dataFlow = (StateFlow) first;
               Function4 content = (Function4) second;
               return HomeHeaderKt.recomposeCustomHeaderBackground(dataFlow, key, content, flags, changed, $composer, $changed);
            }
         default:
            {
               Composer $composer = (Composer) composerArg;
               int $changed = (Integer) changedArg;
               BaseNewsHomeViewModel viewModel = (BaseNewsHomeViewModel) first;
               Function3 content = (Function3) second;
               return HomeHeaderKt.recomposeHomeHeader(viewModel, key, content, flags, changed, $composer, $changed);
            }
      }
   }
}
