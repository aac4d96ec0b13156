/*
 * Lets one class stand in for many different composable restart callbacks. Each instance captures
 * two objects, two int flags and a selector, and invoke casts the stored objects to the parameter
 * types of the composable picked by $id. The Composer and Integer supplied on each call are passed
 * after the captured values. Because the fields are typed Object, each constructor call must pair
 * $id with objects of the types its case casts to.
 */
package cn.cylemex.customui.share;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import cn.cylemex.customui.skeleton.SkeletonShimmerKt;
import cn.cylemex.news.data.module.CommentEntity;
import cn.cylemex.news.data.module.NewArticleDetail;
import cn.cylemex.news.data.module.NewsInfoEntity;
import cn.cylemex.news.ui.component.ImagePickerGridKt;
import cn.cylemex.news.ui.component.comment.CommentItemKt;
import cn.cylemex.news.ui.component.detail.ContentBlock;
import cn.cylemex.news.ui.component.detail.DetailHeaderKt;
import cn.cylemex.news.ui.component.detail.HtmlContentRendererKt;
import cn.cylemex.news.ui.component.item.VideoStyleKt;
import cn.cylemex.news.ui.screen.SearchScreenKt;
import cn.cylemex.news.ui.viewmodel.MineConsultListViewModel;
import cn.cylemex.news.ui.viewmodel.WanShanHomeViewModel;
import cn.cylemex.news.ui.wanshan.MineConsultListScreenKt;
import cn.cylemex.news.ui.wanshan.WanShanHomeScreenKt;
import cn.cylemex.user.ui.activity.SecurityReportActivityKt;
import cn.cylemex.user.ui.viewmodel.SecurityReportViewModel;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Composable restart lambda shared by several components; $id selects which composable is re-invoked.
public final class ShareComposableLambda implements Function2 {
    /**
     * Cast per case to a Modifier, Function0, Function2 or SecurityReportViewModel; the name does
     * not fix its type.
     */
    public final Object $onSkip;
    public final Object $content;
    /**
     * $$changed and $$default are forwarded unchanged, but not always in adjacent slots: cases 1
     * and 4 place the $onSkip value between them.
     */
    public final int $$changed;
    public final int $$default;
    public final int $id;

    /**
     * Used when the first captured value is a Modifier; it lands in $onSkip and obj in $content.
     */
    public ShareComposableLambda(Modifier modifier, Object obj, int i, int i2, int i3) {
        this.$id = i3;
        this.$onSkip = modifier;
        this.$content = obj;
        this.$$changed = i;
        this.$$default = i2;
    }

    /**
     * Stores obj in $content and obj2 in $onSkip; the ints arrive as changed, default, then
     * selector.
     */
    public ShareComposableLambda(Object obj, int i, int i2, int i3, Object obj2) {
        this.$id = i3;
        this.$content = obj;
        this.$onSkip = obj2;
        this.$$changed = i;
        this.$$default = i2;
    }

    /**
     * Same storage as the other constructors but takes the function between the two ints.
     */
    public ShareComposableLambda(Object obj, int i, Function function, int i2, int i3) {
        this.$id = i3;
        this.$content = obj;
        this.$$changed = i;
        this.$onSkip = function;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p2 is unboxed through a cast to Integer, so a null second argument throws
        // NullPointerException.
        Composer composer = (Composer) p1;
        int intValue = (Integer) p2;
        // Case 9 passes $content first as a Function0 and $onSkip as SecurityReportViewModel; case
        // 10 and default pass $onSkip first. Any $id outside 0 to 10 reaches SkeletonCard.
        switch (this.$id) {
            case 0:
                return ShareBottomSheetKt.invokeShareSectionLambda((ShareLauncher) this.$content, (Modifier) this.$onSkip, this.$$changed, this.$$default, composer, intValue);
            case 1:
                return ImagePickerGridKt.recomposePreviewItem((Uri) this.$content, this.$$changed, (Function0) this.$onSkip, this.$$default, composer, intValue);
            case 2:
                return CommentItemKt.CommentItem((CommentEntity) this.$content, (Modifier) this.$onSkip, this.$$changed, this.$$default, composer, intValue);
            case 3:
                return DetailHeaderKt.ComposeSignViewVideo((NewArticleDetail) this.$content, (Modifier) this.$onSkip, this.$$changed, this.$$default, composer, intValue);
            case 4:
                return HtmlContentRendererKt.UpdateVideoSpace((ContentBlock.VideoBlock) this.$content, this.$$changed, (Function2) this.$onSkip, this.$$default, composer, intValue);
            case 5:
                return VideoStyleKt.EventPicItem$lambda$5((NewsInfoEntity) this.$content, (Modifier) this.$onSkip, this.$$changed, this.$$default, composer, intValue);
            case 6:
                return SearchScreenKt.SearchHotTags$lambda$0((Function0) this.$content, (Modifier) this.$onSkip, this.$$changed, this.$$default, composer, intValue);
            case 7:
                return MineConsultListScreenKt.ResetProgressBar((MineConsultListViewModel) this.$content, (Function0) this.$onSkip, this.$$changed, this.$$default, composer, intValue);
            case 8:
                return WanShanHomeScreenKt.DisplayArticleMode$lambda$2((WanShanHomeViewModel) this.$content, (Function0) this.$onSkip, this.$$changed, this.$$default, composer, intValue);
            case 9:
                return SecurityReportActivityKt.TopBar$lambda$2$lambda$1((Function0) this.$content, (SecurityReportViewModel) this.$onSkip, this.$$changed, this.$$default, composer, intValue);
            case 10:
                return SkeletonShimmerKt.BoxSkeletonVisible$lambda$0((Modifier) this.$onSkip, (Shape) this.$content, this.$$changed, this.$$default, composer, intValue);
            default:
                return SkeletonShimmerKt.SkeletonCard$lambda$0((Modifier) this.$onSkip, (Function2) this.$content, this.$$changed, this.$$default, composer, intValue);
        }
    }
}
