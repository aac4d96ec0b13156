/*
 * Wraps two composable calls, the live action bar and a header image section, as a Function2 that
 * Compose invokes with a Composer and changed flags. Each constructor fixes its own id and stores
 * its arguments in shared fields whose names do not describe their contents. invoke therefore
 * casts each field back to what its constructor stored. The second constructor yields id 0, which
 * goes to the action bar; the first yields id 1, which falls into the default branch for the
 * header.
 */
package cn.cylemex.news.ui.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import cn.cylemex.news.data.module.NewArticleDetail;
import cn.cylemex.user.ui.screen.MineHomeStyleCKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LiveDetailSectionLambda implements Function2 {
   public final int $id;
   public final Object callback;
   public final Function0 dialogVisible;
   public final Function0 shareCode;
   public final Object reportType;
   public final Function0 viewModel;
   public final int $changed;
   public final int $default;

   /**
    * The first int lands in $changed and the last in $default. invoke passes $changed as the
    * header call's first argument and $default right after the three callbacks, which arrive as
    * viewModel, dialogVisible and shareCode in parameter order.
    */
   public LiveDetailSectionLambda(int button, String publishCode, String publishLable, Function0 shareDialogVisible, Function0 showShareSheet, Function0 backOnClick, int $changed) {
      this.$id = 1;
      this.$changed = button;
      this.callback = publishCode;
      this.reportType = publishLable;
      this.viewModel = shareDialogVisible;
      this.dialogVisible = showShareSheet;
      this.shareCode = backOnClick;
      this.$default = $changed;
   }

   /**
    * The article goes to callback, the comment, favourite and share callbacks to viewModel,
    * dialogVisible and shareCode, and the Modifier to reportType.
    */
   public LiveDetailSectionLambda(NewArticleDetail article, Function0 onCommentClick, Function0 onFavoriteClick, Function0 onShareClick, Modifier modifier, int $changed, int $default) {
      this.$id = 0;
      this.callback = article;
      this.viewModel = onCommentClick;
      this.dialogVisible = onFavoriteClick;
      this.shareCode = onShareClick;
      this.reportType = modifier;
      this.$changed = $changed;
      this.$default = $default;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      switch(this.$id) {
      case 0: {
         Composer composer = (Composer)arg1;
         int changedFlags = ((Integer)arg2).intValue();
         int changed = this.$changed;
         int defaults = this.$default;
         // Restores the constructor's parameter order: article, the three callbacks, the modifier,
         // then both masks ahead of the Composer.
         return NewsLiveDetailScreenKt.newsLiveActionBarEntry((NewArticleDetail)this.callback, this.viewModel, this.dialogVisible, this.shareCode, (Modifier)this.reportType, changed, defaults, composer, changedFlags);
      }
      default: {
         Composer composer = (Composer)arg1;
         int changedFlags = ((Integer)arg2).intValue();
         Function0 onShare = this.shareCode;
         int defaults = this.$default;
         return MineHomeStyleCKt.callHeaderImageSectionC(this.$changed, (String)this.callback, (String)this.reportType, this.viewModel, this.dialogVisible, onShare, defaults, composer, changedFlags);
      }
      }
   }
}
