/*
 * Binds one ExoPlayer to four single-argument actions. Ids 0 and 2 pass a String to a playback
 * helper, and ids 1 and 3 pass a Context to a player view factory. Any id other than 0 to 2 takes
 * the default branch, which expects a Context.
 */
package cn.cylemex.news.ui.screen;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.functions.Function1;

public final class PlayerLambda1 implements Function1 {
   public final int $id;
   public final ExoPlayer exoPlayer;

   public PlayerLambda1(ExoPlayer player, int id) {
      this.$id = id;
      this.exoPlayer = player;
   }

   @Override
   public final Object invoke(Object arg) {
      switch(this.$id) {
      case 0:
         return NewsLiveDetailScreenKt$NewsLiveDetailContent$9.playMediaUrl(this.exoPlayer, (String)arg);
      case 1:
         return LiveDetailScreenKt.createPlayerView(this.exoPlayer, (Context)arg);
      case 2:
         return NewsLiveDetailScreenKt.playLiveUrl(this.exoPlayer, (String)arg);
      default:
         return NewsLiveDetailScreenKt.createPlayerView(this.exoPlayer, (Context)arg);
      }
   }
}
