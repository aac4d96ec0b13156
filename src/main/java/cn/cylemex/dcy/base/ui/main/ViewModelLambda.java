/*
 * Function0 holding one MainViewModel and passing it to MainScreenKt: kind 0 calls
 * MainScreen$lambda$5, and any other kind calls MainScreen$lambda$11.
 */
package cn.cylemex.dcy.base.ui.main;

import cn.cylemex.dcy.base.ui.splash.MainViewModel;

import kotlin.jvm.functions.Function0;

public final class ViewModelLambda implements Function0 {
   public final int kind;
   public final MainViewModel viewModel;

   public ViewModelLambda(MainViewModel viewModel, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      switch (kind) {
         case 0:
            return MainScreenKt.MainScreen$lambda$5(viewModel);
         default:
            return MainScreenKt.MainScreen$lambda$11(viewModel);
      }
   }
}
