/*
 * Two-argument Compose callback that captures one int and forwards it, with the Composer and int
 * received in each call, to one of eighteen composable targets chosen by kind. Every target takes
 * the same three arguments in the same order, so only the destination changes.
 */
package unnamed;

/**
 * 按 kind 分派到对应页面的 Compose 重组回调。
 **/
public final class ScreenRouteLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * Passed unchanged as the first argument of every target.
     */
    public final int value;

    public ScreenRouteLambda(final int value, final int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // Read into a local before the casts; the fields are final, so the value is the same as
        // reading the field.
        final int kind = this.kind;
        // The casts run before the switch, so every kind needs a Composer as p1 and a non-null
        // Integer as p2; anything else fails before a target is reached.
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        final int i = (Integer) p2;
        // 0 to 16 select fixed targets; any other value reaches the default branch.
        switch (kind) {
            case 0:
                // Kinds 0, 3, 4 and 5 lead to skeleton or placeholder content.
                return HtmlContentViewKt.recomposeHtmlSkeletonPlaceholder(this.value, composer, i);
            case 1:
                return cn.cylemex.customui.state.DefaultLoadingMoreIndicatorKt.recomposeLoadingMoreIndicator(this.value, composer, i);
            case 2:
                return cn.cylemex.news.ui.component.ChannelRouteKt.recomposeWxJumpConfirmDialog(this.value, composer, i);
            case 3:
                return cn.cylemex.news.ui.component.detail.NewsDetailSkeletonKt.invokeSkeletonRecommendItem(this.value, composer, i);
            case 4:
                return cn.cylemex.news.ui.component.detail.NewsDetailSkeletonKt.invokeSkeletonCommentItem(this.value, composer, i);
            case 5:
                return cn.cylemex.news.ui.component.item.NewsListSkeletonKt.skeletonRightImageLayoutContent(this.value, composer, i);
            case 6:
                // Kinds 6, 7, 9, 14 and 15 lead to top bars and whole screens.
                return cn.cylemex.news.ui.screen.MessageScreenKt.recomposeTopBar(this.value, composer, i);
            case 7:
                return cn.cylemex.news.ui.screen.NewsHomeScrollerScreenKt.recomposeScreen(this.value, composer, i);
            case 8:
                return cn.cylemex.news.ui.screen.SearchScreenKt.updateSearchEmptyState(this.value, composer, i);
            case 9:
                return cn.cylemex.news.ui.wanshan.WanShanServiceScreenKt.recomposeWanShanServiceScreen(this.value, composer, i);
            case 10:
                // Kinds 10 to 12 reach status-bar targets for black, automatic and white icons, in
                // that order.
                return cn.cylemex.theme.StatusBarUtilsKt.blackStatusBarIconsRestart(this.value, composer, i);
            case 11:
                return cn.cylemex.theme.StatusBarUtilsKt.autoStatusBarIconsRestart(this.value, composer, i);
            case 12:
                return cn.cylemex.theme.StatusBarUtilsKt.whiteStatusBarIconsRestart(this.value, composer, i);
            case 13:
                return cn.cylemex.user.ui.component.LogoComponentKt.invokeLogoComponent(this.value, composer, i);
            case 14:
                return cn.cylemex.user.ui.screen.MineHomeScrollerScreenKt.recomposeScreen(this.value, composer, i);
            case 15:
                return cn.cylemex.user.ui.screen.MineHomeStyleWanShanKt.restartMineHomeStyleWanShan(this.value, composer, i);
            case 16:
                // Kind 16 leads to the home screen.
                return cn.cylemex.dcy.base.ui.home.HomeScreenKt.invokeHomeScreen(this.value, composer, i);
            default:
                // The default branch leads to the video tab content.
                return cn.cylemex.dcy.base.ui.video.VideoTabContentKt.renderVideoScreen(this.value, composer, i);
        }
    }
}
