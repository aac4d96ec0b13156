/*
 * Forwards a String keyword to one of three search helpers bound to one SearchViewModel:
 * applyKeyword for id 0, submitKeyword for 1 and selectKeyword for any other id.
 */
package cn.cylemex.news.ui.screen;

import cn.cylemex.news.ui.viewmodel.SearchViewModel;

import kotlin.jvm.functions.Function1;

public final class SearchViewModelAction1 implements Function1 {
   public final int $id;
   public final SearchViewModel viewModel;

   public SearchViewModelAction1(SearchViewModel state, int id) {
      this.$id = id;
      this.viewModel = state;
   }

   @Override
   public final Object invoke(Object arg) {
      switch(this.$id) {
      case 0:
         return SearchScreenKt$SearchScreen$1.applyKeyword(this.viewModel, (String)arg);
      case 1:
         return SearchScreenKt$SearchScreen$2.submitKeyword(this.viewModel, (String)arg);
      default:
         return SearchScreenKt$SearchScreen$2.selectKeyword(this.viewModel, (String)arg);
      }
   }
}
