/*
 * Packages a nav-graph building step as a one-argument function. The constructor captures two
 * navigation controllers, the main view model and the app config, and invoke passes them, with the
 * builder it receives, to MainActivityKt$MyApp$1.invoke$buildNavGraph.
 */
package cn.cylemex.dcy.base;

import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;

import cn.cylemex.core.config.AppConfig;
import cn.cylemex.dcy.base.ui.splash.MainViewModel;

import kotlin.jvm.functions.Function1;

public final class AppNavGraph implements Function1 {
   public final NavHostController $navController;
   public final NavHostController $rootNavController;
   public final MainViewModel $mainViewModel;
   public final AppConfig $appConfig;

   public AppNavGraph(NavHostController navController, MainViewModel mainViewModel, NavHostController rootNavController, AppConfig appConfig) {
      this.$navController = navController;
      this.$mainViewModel = mainViewModel;
      this.$rootNavController = rootNavController;
      this.$appConfig = appConfig;
   }

   @Override
   public final Object invoke(Object builder) {
      // The argument must be a NavGraphBuilder; any other type fails here with a
      // ClassCastException.
      NavGraphBuilder navGraphBuilder = (NavGraphBuilder) builder;
      return MainActivityKt$MyApp$1.invoke$buildNavGraph(this.$mainViewModel, this.$navController, this.$rootNavController, this.$appConfig, navGraphBuilder);
   }
}
