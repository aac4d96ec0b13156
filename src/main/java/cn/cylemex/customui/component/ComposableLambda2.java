/*
 * Packs up to three captured values and two int bitmasks into one Function2 object, so a single
 * class stands in for seventeen different composable restart callbacks. The Compose runtime later
 * calls invoke with a Composer and a boxed Integer. invoke unboxes that integer, casts the
 * captured objects to the types the chosen target expects, and forwards everything to a recompose
 * helper in the matching Kt class. The three constructors differ only in the order they accept the
 * captured values; the trailing byte or boolean parameter is never stored and only keeps the
 * overload signatures distinct.
 */
package cn.cylemex.customui.component;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Shape;

import cn.cylemex.customui.permission.PermissionRequest;
import cn.cylemex.customui.permission.PermissionRequesterKt;
import cn.cylemex.customui.skeleton.SkeletonShimmerKt;
import cn.cylemex.customui.state.EmptyStateKt;
import cn.cylemex.customui.state.ErrorStateKt;
import cn.cylemex.news.data.module.NewArticleDetail;
import cn.cylemex.news.ui.component.bar.ArticleActionBarKt;
import cn.cylemex.news.ui.component.bar.ClickProxy;
import cn.cylemex.news.ui.component.detail.HtmlContentRendererKt;
import cn.cylemex.news.ui.component.item.BannerStyleKt;
import cn.cylemex.news.ui.component.item.LiveStatus;
import cn.cylemex.news.ui.component.item.LiveStreamItemKt;
import cn.cylemex.news.ui.model.NewsType;
import cn.cylemex.news.ui.screen.ArticleReportScreenKt;
import cn.cylemex.news.ui.screen.ReportListScreenKt;
import cn.cylemex.news.ui.viewmodel.AddConsultViewModel;
import cn.cylemex.news.ui.wanshan.AddConsultScreenKt;
import cn.cylemex.user.ui.activity.EditProfileActivityKt;
import cn.cylemex.user.ui.activity.PrivacySettingActivityKt;
import cn.cylemex.user.ui.component.MineServiceGridKt;
import cn.cylemex.user.ui.model.MineServiceItem;
import cn.cylemex.user.ui.screen.ForgotPasswordScreenKt;
import cn.cylemex.user.ui.viewmodel.EditProfileViewModel;
import cn.cylemex.user.ui.viewmodel.LoginViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Composable restart lambda; {@code kind} selects which composable is invoked with the captured arguments.
 */
public final class ComposableLambda2 implements Function2 {

    /**
     * Selects the target in invoke. Values 0 to 15 map to specific composables, and any other
     * value, including negatives or 16 and above, falls through to the skeleton shimmer.
     */
    public final int kind;
    /**
     * Captured arguments whose cast type depends on kind. The slot holding a given parameter
     * varies per case, so callers must place values exactly as the matching case reads them.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Captured at construction and passed unchanged to every helper, ahead of the Composer. It is
     * separate from the Integer that invoke receives as arg1.
     */
    public final int changed;
    /**
     * Second captured int, always passed right after changed.
     */
    public final int changedDefaults;

    /**
     * Parameter order here is changed, first, changedDefaults, second, kind, third. Because three
     * parameters share the Object type, a swap still compiles and only fails later as a
     * ClassCastException inside invoke.
     */
    public ComposableLambda2(int changed, Object first, int changedDefaults, Object second,
            int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.changedDefaults = changedDefaults;
    }

    /**
     * Accepts second ahead of first; the byte parameter only separates this overload from the
     * boolean one.
     */
    public ComposableLambda2(Object second, Object first, Object third, int changed,
            int changedDefaults, int kind, byte fill) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.third = third;
        this.changed = changed;
        this.changedDefaults = changedDefaults;
    }

    /**
     * Accepts third ahead of second; the boolean parameter is discarded.
     */
    public ComposableLambda2(Object first, Object third, Object second, int changed,
            int changedDefaults, int kind, boolean fill) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.changed = changed;
        this.changedDefaults = changedDefaults;
    }

    /**
     * arg0 must be a Composer and arg1 a non-null Integer, or the cast or unboxing throws before
     * any helper runs; the helper's return value is passed straight back.
     */
    @Override
    public Object invoke(Object arg0, Object arg1) {
        // Every case copies the two captured ints into locals and calls its helper with the
        // captured values first, then changed and changedDefaults, then the Composer and the
        // unboxed Integer last.
        switch (kind) {
            case 0:
                Composer c = (Composer) arg0;
                int arg1int = ((Integer) arg1).intValue();
                String title = (String) first;
                Function0 onBack = (Function0) second;
                int changed = this.changed;
                int changedDefaults = this.changedDefaults;
                // first is the title and second the back callback; third is cast to Function2
                // inline and passed as the third argument.
                return CommonTopAppBarKt.recomposeTopAppBar(title, onBack, (Function2) third, changed,
                        changedDefaults, c, arg1int);
            case 1:
                Composer c2 = (Composer) arg0;
                int arg1int2 = ((Integer) arg1).intValue();
                Function0 onDismiss = (Function0) second;
                int changed2 = this.changed;
                int changedDefaults2 = this.changedDefaults;
                // A single PermissionRequest sits in first; case 2 is the list variant and uses
                // the same slot layout.
                return PermissionRequesterKt.recomposePermissionRequest((PermissionRequest) first, onDismiss,
                        (Function0) third, changed2, changedDefaults2, c2, arg1int2);
            case 2:
                Composer c3 = (Composer) arg0;
                int arg1int3 = ((Integer) arg1).intValue();
                List permissions = (List) first;
                Function0 onDismiss2 = (Function0) second;
                int changed3 = this.changed;
                int changedDefaults3 = this.changedDefaults;
                return PermissionRequesterKt.recomposePermissionsRequest(permissions, onDismiss2, (Function0) third,
                        changed3, changedDefaults3, c3, arg1int3);
            case 3:
                Composer c4 = (Composer) arg0;
                int arg1int4 = ((Integer) arg1).intValue();
                int changed4 = this.changed;
                int changedDefaults4 = this.changedDefaults;
                // The Modifier is in third here, as in cases 4, 5 and 8. Cases 6, 7 and 10 keep it
                // in second, and cases 14, 15 and default keep it in first.
                return EmptyStateKt.recomposeEmptyState((String) first, (Function0) second, (Modifier) third,
                        changed4, changedDefaults4, c4, arg1int4);
            case 4:
                Composer c5 = (Composer) arg0;
                int arg1int5 = ((Integer) arg1).intValue();
                Throwable throwable = (Throwable) first;
                Function0 onRetry = (Function0) second;
                int changed5 = this.changed;
                int changedDefaults5 = this.changedDefaults;
                return ErrorStateKt.recomposeErrorState(throwable, onRetry, (Modifier) third, changed5,
                        changedDefaults5, c5, arg1int5);
            case 5:
                Composer c6 = (Composer) arg0;
                int arg1int6 = ((Integer) arg1).intValue();
                NewArticleDetail articleDetail = (NewArticleDetail) first;
                ClickProxy clickProxy = (ClickProxy) second;
                int changed6 = this.changed;
                int changedDefaults6 = this.changedDefaults;
                // Article detail comes from first, the click proxy from second and the Modifier
                // from third.
                return ArticleActionBarKt.recomposeArticleActionBar(articleDetail, clickProxy, (Modifier) third,
                        changed6, changedDefaults6, c6, arg1int6);
            case 6:
                Composer c7 = (Composer) arg0;
                int arg1int7 = ((Integer) arg1).intValue();
                String html = (String) first;
                int changed7 = this.changed;
                int changedDefaults7 = this.changedDefaults;
                // The Function2 from third is passed before the Modifier from second, so the call
                // order differs from the slot order.
                return HtmlContentRendererKt.recomposeHtmlContent(html, (Function2) third, (Modifier) second,
                        changed7, changedDefaults7, c7, arg1int7);
            case 7:
                Composer c8 = (Composer) arg0;
                int arg1int8 = ((Integer) arg1).intValue();
                NewsType.Banner banner = (NewsType.Banner) first;
                int changed8 = this.changed;
                int changedDefaults8 = this.changedDefaults;
                // The Banner comes from first, the Modifier from second and the Function1 callback
                // from third.
                return BannerStyleKt.recomposeBanner(banner, (Modifier) second, (Function1) third, changed8,
                        changedDefaults8, c8, arg1int8);
            case 8:
                Composer c9 = (Composer) arg0;
                int arg1int9 = ((Integer) arg1).intValue();
                int changed9 = this.changed;
                int changedDefaults9 = this.changedDefaults;
                // The helper receives second (a LiveStatus) before first (a String).
                return LiveStreamItemKt.recomposeLiveStreamStatus((LiveStatus) second, (String) first,
                        (Modifier) third, changed9, changedDefaults9, c9, arg1int9);
            case 9:
                Composer c10 = (Composer) arg0;
                int arg1int10 = ((Integer) arg1).intValue();
                int changed10 = this.changed;
                int changedDefaults10 = this.changedDefaults;
                // The List from second is passed ahead of the String from first, followed by the
                // Function1 from third.
                return ArticleReportScreenKt.recomposeReportOptions((List) second, (String) first,
                        (Function1) third, changed10, changedDefaults10, c10, arg1int10);
            case 10:
                Composer c11 = (Composer) arg0;
                int arg1int11 = ((Integer) arg1).intValue();
                List reportItems = (List) first;
                int changed11 = this.changed;
                int changedDefaults11 = this.changedDefaults;
                // Report items come from first, the Modifier from second and the Function2 from
                // third.
                return ReportListScreenKt.recomposeReportList(reportItems, (Modifier) second, (Function2) third,
                        changed11, changedDefaults11, c11, arg1int11);
            case 11:
                Composer c12 = (Composer) arg0;
                int arg1int12 = ((Integer) arg1).intValue();
                Function0 onApplyClick = (Function0) second;
                Function0 onViewRecord = (Function0) third;
                int changed12 = this.changed;
                int changedDefaults12 = this.changedDefaults;
                // The AddConsultViewModel is in first, and the two callbacks are in second and
                // third.
                return AddConsultScreenKt.recomposeAddConsultScreen((AddConsultViewModel) first, onApplyClick,
                        onViewRecord, changed12, changedDefaults12, c12, arg1int12);
            case 12:
                Composer c13 = (Composer) arg0;
                int arg1int13 = ((Integer) arg1).intValue();
                Function0 onBackClick = (Function0) second;
                Function3 onPhotoViewerRequested = (Function3) first;
                int changed13 = this.changed;
                int changedDefaults13 = this.changedDefaults;
                // first holds a Function3 callback and third the EditProfileViewModel; the helper
                // gets second, first and third in that order.
                return EditProfileActivityKt.recomposeEditProfileScreen(onBackClick, onPhotoViewerRequested,
                        (EditProfileViewModel) third, changed13, changedDefaults13, c13, arg1int13);
            case 13:
                Composer c14 = (Composer) arg0;
                int arg1int14 = ((Integer) arg1).intValue();
                int changed14 = this.changed;
                int changedDefaults14 = this.changedDefaults;
                // The two strings from first and third are passed ahead of the callback held in
                // second.
                return PrivacySettingActivityKt.recomposePrivacySettingItem((String) first, (String) third,
                        (Function0) second, changed14, changedDefaults14, c14, arg1int14);
            case 14:
                Composer c15 = (Composer) arg0;
                int arg1int15 = ((Integer) arg1).intValue();
                int changed15 = this.changed;
                int changedDefaults15 = this.changedDefaults;
                // The Modifier comes from first, the MineServiceItem from third and the callback
                // from second, in that call order.
                return MineServiceGridKt.recomposeMineServiceItem((Modifier) first, (MineServiceItem) third,
                        (Function0) second, changed15, changedDefaults15, c15, arg1int15);
            case 15:
                Composer c16 = (Composer) arg0;
                int arg1int16 = ((Integer) arg1).intValue();
                Function0 onRestoreEntryPoint = (Function0) second;
                LoginViewModel loginViewModel = (LoginViewModel) third;
                int changed16 = this.changed;
                int changedDefaults16 = this.changedDefaults;
                // The callback comes from second, the Modifier from first and the LoginViewModel
                // from third.
                return ForgotPasswordScreenKt.recomposeForgotPasswordScreen(onRestoreEntryPoint, (Modifier) first,
                        loginViewModel, changed16, changedDefaults16, c16, arg1int16);
            // Any kind outside 0 to 15 lands here. If the slots do not hold a Modifier, a Shape
            // and a Brush in that order, the casts throw ClassCastException.
            default:
                Composer c17 = (Composer) arg0;
                int arg1int17 = ((Integer) arg1).intValue();
                int changed17 = this.changed;
                int changedDefaults17 = this.changedDefaults;
                return SkeletonShimmerKt.recomposeSkeletonShimmer((Modifier) first, (Shape) second, (Brush) third,
                        changed17, changedDefaults17, c17, arg1int17);
        }
    }
}
