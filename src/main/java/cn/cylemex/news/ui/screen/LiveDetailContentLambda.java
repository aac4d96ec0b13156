/*
 * Holds everything needed to redraw the live detail content and hands it to one of two
 * NewsLiveDetailScreenKt functions when Compose calls it with a Composer and changed flags. Both
 * branches pass the same eight captured values in the same order, followed by the mask and the
 * call-time arguments. Only the target differs: id 0 goes to the entry function and any other id
 * to the retry function.
 */
package cn.cylemex.news.ui.screen;

import android.content.Context;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;

import cn.cylemex.news.data.module.LiveAttributeInfo;
import cn.cylemex.news.data.module.NewArticleDetail;
import cn.cylemex.news.ui.component.item.LiveStatus;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LiveDetailContentLambda implements Function2 {
   public final int $id;
   public final NewArticleDetail detail;
   public final String id;
   /**
    * Despite its name, this holds the LiveStatus passed in, and endTime holds a LiveAttributeInfo.
    * Both branches forward them in the third and fourth positions.
    */
   public final LiveStatus startTime;
   public final LiveAttributeInfo endTime;
   public final Context context;
   public final ScrollState scrollState;
   public final CoroutineScope scope;
   public final Function0 onScrolledToTop;
   /**
    * Mask from the creating call, forwarded unchanged just before the Composer and the runtime
    * flags.
    */
   public final int $changed;

   public LiveDetailContentLambda(NewArticleDetail detail, String liveId, LiveStatus startTime, LiveAttributeInfo endTime, Context context, ScrollState scrollState, CoroutineScope scope, Function0 onScrolledToTop, int $changed, int id) {
      this.$id = id;
      this.detail = detail;
      this.id = liveId;
      this.startTime = startTime;
      this.endTime = endTime;
      this.context = context;
      this.scrollState = scrollState;
      this.scope = scope;
      this.onScrolledToTop = onScrolledToTop;
      this.$changed = $changed;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      // arg2 is unboxed in both branches, so it must be a non-null Integer; arg1 must be the
      // Composer.
      switch(this.$id) {
      case 0: {
         Composer composer = (Composer)arg1;
         int changedFlags = ((Integer)arg2).intValue();
         LiveStatus status = this.startTime;
         Function0 onTop = this.onScrolledToTop;
         int changed = this.$changed;
         return NewsLiveDetailScreenKt.newsLiveDetailContentEntry(this.detail, this.id, status, this.endTime, this.context, this.scrollState, this.scope, onTop, changed, composer, changedFlags);
      }
      default: {
         Composer composer = (Composer)arg1;
         int changedFlags = ((Integer)arg2).intValue();
         Function0 onTop = this.onScrolledToTop;
         int changed = this.$changed;
         return NewsLiveDetailScreenKt.newsLiveDetailContentRetry(this.detail, this.id, this.startTime, this.endTime, this.context, this.scrollState, this.scope, onTop, changed, composer, changedFlags);
      }
      }
   }
}
