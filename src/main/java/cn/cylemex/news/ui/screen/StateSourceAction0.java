/*
 * Calls one of four no-argument actions on a single untyped captured value, casting it per id: a
 * LazyListState for id 0, a Function1 for 1, an ExoPlayer for 2 and a String for any other id. A
 * non-null value of the wrong type throws ClassCastException only when invoke runs, not at
 * construction.
 */
package cn.cylemex.news.ui.screen;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateSourceAction0 implements Function0 {
   public final int $id;
   public final Object context;

   public StateSourceAction0(Object state, int id) {
      this.$id = id;
      this.context = state;
   }

   @Override
   public final Object invoke() {
      switch(this.$id) {
      case 0:
         return ReportListScreenKt$ReportListScreen$1$1.readFirstVisibleItemIndex((LazyListState)this.context);
      case 1:
         return SearchScreenKt$SearchTopBar$1.clearSearchKeyword((Function1)this.context);
      case 2:
         return LiveDetailScreenKt.togglePlayWhenReady((ExoPlayer)this.context);
      default:
         return ReportScreenKt.onPublishCategorySelected((String)this.context);
      }
   }
}
