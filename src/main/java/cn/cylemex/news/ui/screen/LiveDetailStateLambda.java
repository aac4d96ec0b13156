/*
 * Redispatches the live detail screen composable with its captured arguments when Compose invokes
 * it with a Composer and changed flags. The id picks one of three NewsLiveDetailScreenKt targets:
 * entry for 0, restart for 1 and replay for any other value. All three receive identical arguments
 * in identical order. The field names do not describe their types: liveContentType is a long,
 * playerView a LiveAttributeInfo, appContext a view model and exoPlayer an int.
 */
package cn.cylemex.news.ui.screen;

import androidx.compose.runtime.Composer;

import cn.cylemex.news.data.module.LiveAttributeInfo;
import cn.cylemex.news.ui.viewmodel.NewsDetailViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LiveDetailStateLambda implements Function2 {
   public final int $id;
   public final long liveContentType;
   public final LiveAttributeInfo playerView;
   public final NewsDetailViewModel appContext;
   public final Function0 updateStateProgress;
   /**
    * This int travels with $changed as the pair of ints after the Function0 in every branch, in
    * that order.
    */
   public final int exoPlayer;
   public final int $changed;

   public LiveDetailStateLambda(long liveContentType, LiveAttributeInfo playerView, NewsDetailViewModel appContext, Function0 updateStateProgress, int exoPlayer, int $changed, int id) {
      this.$id = id;
      this.liveContentType = liveContentType;
      this.playerView = playerView;
      this.appContext = appContext;
      this.updateStateProgress = updateStateProgress;
      this.exoPlayer = exoPlayer;
      this.$changed = $changed;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      // In every branch arg1 must be the Composer and arg2 a non-null Integer, since arg2 is
      // unboxed.
      switch(this.$id) {
      case 0: {
         Composer composer = (Composer)arg1;
         int changedFlags = ((Integer)arg2).intValue();
         NewsDetailViewModel model = this.appContext;
         int first = this.exoPlayer;
         int second = this.$changed;
         return NewsLiveDetailScreenKt.newsLiveDetailScreenEntry(this.liveContentType, this.playerView, model, this.updateStateProgress, first, second, composer, changedFlags);
      }
      case 1: {
         Composer composer = (Composer)arg1;
         int changedFlags = ((Integer)arg2).intValue();
         NewsDetailViewModel model = this.appContext;
         int first = this.exoPlayer;
         int second = this.$changed;
         return NewsLiveDetailScreenKt.newsLiveDetailScreenRestart(this.liveContentType, this.playerView, model, this.updateStateProgress, first, second, composer, changedFlags);
      }
      default: {
         Composer composer = (Composer)arg1;
         int changedFlags = ((Integer)arg2).intValue();
         int first = this.exoPlayer;
         int second = this.$changed;
         return NewsLiveDetailScreenKt.newsLiveDetailScreenReplay(this.liveContentType, this.playerView, this.appContext, this.updateStateProgress, first, second, composer, changedFlags);
      }
      }
   }
}
