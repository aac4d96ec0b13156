/*
 * Wraps another Function0 and, when invoked, passes it to one of the helpers chosen by variant
 * across the live detail, news live detail, report and search screens. Codes 0 through 12 each map
 * to their own helper, and 13 or any other value falls to SearchScreenKt.invokeTagClick. The
 * wrapped function is only handed on here and never called directly, so whether and when it runs
 * depends on the helper.
 */
package cn.cylemex.news.ui.screen;

import kotlin.jvm.functions.Function0;

/**
 * ui.screen 包下各屏幕文件中的 Function0 Lambda。
 */
public final class ScreenLambda0 implements Function0 {
    public final int variant;

    /**
     * Passed on without a null check, so null handling rests with the helper picked by variant.
     */
    public final Function0 function;

    public ScreenLambda0(Function0 function0, int i) {
        this.variant = i;
        this.function = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return LiveDetailScreenKt$LivePlayerView$2$3.togglePlay(this.function);
            case 1:
                return LiveDetailScreenKt$LivePlayerView$2$3.toggleFullScreen(this.function);
            case 2:
                return NewsLiveDetailScreenKt$LivePlayerView$2$3.runPlayToggle(this.function);
            case 3:
                return NewsLiveDetailScreenKt$LivePlayerView$2$3.runFullScreenToggle(this.function);
            case 4:
                return LiveDetailScreenKt.runOnRetryClick(this.function);
            case 5:
                return LiveDetailScreenKt.runOnPlayerClick(this.function);
            case 6:
                return LiveDetailScreenKt.runOnReplayClick(this.function);
            case 7:
                return NewsLiveDetailScreenKt.invokeCommentAction(this.function);
            case 8:
                return NewsLiveDetailScreenKt.invokeCallback(this.function);
            case 9:
                return NewsLiveDetailScreenKt.invokeAction(this.function);
            case 10:
                return ReportScreenKt.runNullableClick(this.function);
            case 11:
                return SearchScreenKt.invokeTagDelete(this.function);
            case 12:
                return SearchScreenKt.invokeHistoryClear(this.function);
            default:
                return SearchScreenKt.invokeTagClick(this.function);
        }
    }
}
