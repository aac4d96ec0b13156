/*
 * Launches a refresh for a NewListViewModel in a captured CoroutineScope. Id 0 uses the news list
 * screen's launchRefresh and any other id the short video screen's. Both helpers receive the same
 * scope and view model, so one pair can serve either screen.
 */
package cn.cylemex.news.ui.screen;

import cn.cylemex.news.ui.viewmodel.NewListViewModel;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class ScopedViewModelAction0 implements Function0 {
   public final int $id;
   public final CoroutineScope scope;
   public final NewListViewModel viewModel;

   public ScopedViewModelAction0(CoroutineScope _scope, NewListViewModel _viewModel, int id) {
      this.$id = id;
      this.scope = _scope;
      this.viewModel = _viewModel;
   }

   @Override
   public final Object invoke() {
      switch(this.$id) {
      case 0:
         CoroutineScope currentScope = this.scope;
         NewListViewModel currentViewModel = this.viewModel;
         return NewsListScreenKt.launchRefresh(currentScope, currentViewModel);
      default:
         currentScope = this.scope;
         currentViewModel = this.viewModel;
         return ShortVideoScreenKt.launchRefresh(currentScope, currentViewModel);
      }
   }
}
