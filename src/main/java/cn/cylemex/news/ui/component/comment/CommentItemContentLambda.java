/*
 * Puts seven composable calls behind one Function2 that takes a Composer and an Integer: a comment
 * item, two video players, the report list, the search initial content, a web page and the WeChat
 * phone-binding screen. Each constructor fixes its own variant and spreads its arguments over five
 * Object slots, one boolean, and the changed and defaults masks. invoke casts the slots back for
 * its target. What a slot holds depends entirely on the variant, and only the pairing of
 * constructor and case keeps the casts valid.
 */
package cn.cylemex.news.ui.component.comment;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import cn.cylemex.news.data.module.CommentEntity;
import cn.cylemex.news.data.module.ReportType;
import cn.cylemex.news.ui.component.detail.DualVideoPlayerKt;
import cn.cylemex.news.ui.component.detail.VideoPlayerUIKt;
import cn.cylemex.news.ui.screen.ReportListScreenKt;
import cn.cylemex.news.ui.screen.SearchScreenKt;
import cn.cylemex.news.ui.screen.WebPageScreenKt;
import cn.cylemex.news.ui.viewmodel.ReportViewModel;
import cn.cylemex.user.ui.screen.WeChatBindPhoneScreenKt;
import cn.cylemex.user.ui.viewmodel.LoginViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CommentItemContentLambda implements Function2 {
    /**
     * Holds the reply callback (0), a String (1, 5), a Function1 (2, 4), the ReportType (3) or the
     * second action (6).
     */
    public final Object $commentEntity;
    /**
     * Holds the CommentEntity (0), a String (1, 2, 5), the ReportViewModel (3), the List (4) or a
     * Function1 (6).
     */
    public final Object $commentScrollState;
    /**
     * Holds the more-click callback (0), a Function1 (1, 4), the Context (2), a String (3, 5) or
     * the LoginViewModel (6).
     */
    public final Object $followId;
    /**
     * Holds a Modifier for variants 0, 1, 2, 4 and 5, but a String for variants 3 and 6.
     */
    public final Object $modifier;
    /**
     * Holds a Function0 in every variant except 1 and 2, where it holds the second String.
     */
    public final Object $onClick;
    /**
     * The one boolean every variant carries. Variant 3 fills it from a loading parameter and the
     * others from a generic flag.
     */
    public final boolean $reportLoading;
    /**
     * changed and defaults are passed unchanged, just before the Composer, in every case.
     */
    public final int changed;
    public final int defaults;
    public final int variant;

    @Override
    public final Object invoke(Object composer, Object num) {
        // In every case the slots reach the target in the same order as the matching constructor's
        // parameters. For example, variant 3 stores firstText in $followId and secondText in
        // $modifier, and case 3 reads them back in that order.
        switch (this.variant) {
            case 0:
                return CommentItemKt.commentItemUpdate((CommentEntity) this.$commentScrollState, (Function0) this.$onClick, (Function0) this.$commentEntity, (Function0) this.$followId, this.$reportLoading, (Modifier) this.$modifier, this.changed, this.defaults, (Composer) composer, (Integer) num);
            case 1:
                return DualVideoPlayerKt.recomposeDualVideoPlayer((String) this.$commentScrollState, (String) this.$onClick, (Modifier) this.$modifier, this.$reportLoading, (String) this.$commentEntity, (Function1) this.$followId, this.changed, this.defaults, (Composer) composer, (Integer) num);
            case 2:
                return VideoPlayerUIKt.updateVideoPlayerUI((String) this.$commentScrollState, (String) this.$onClick, (Modifier) this.$modifier, (Function1) this.$commentEntity, this.$reportLoading, (Context) this.$followId, this.changed, this.defaults, (Composer) composer, (Integer) num);
            case 3:
                return ReportListScreenKt.showReportListScreen((ReportViewModel) this.$commentScrollState, (ReportType) this.$commentEntity, (String) this.$followId, (String) this.$modifier, this.$reportLoading, (Function0) this.$onClick, this.changed, this.defaults, (Composer) composer, (Integer) num);
            case 4:
                return SearchScreenKt.updateSearchInitialContent((List) this.$commentScrollState, this.$reportLoading, (Function1) this.$commentEntity, (Function0) this.$onClick, (Function1) this.$followId, (Modifier) this.$modifier, this.changed, this.defaults, (Composer) composer, (Integer) num);
            case 5:
                return WebPageScreenKt.updateWebPageScreen((Modifier) this.$modifier, (String) this.$commentScrollState, (String) this.$commentEntity, this.$reportLoading, (String) this.$followId, (Function0) this.$onClick, this.changed, this.defaults, (Composer) composer, (Integer) num);
            // Only the variant-6 constructor leads here, because variant is final and each
            // constructor fixes it to a value from 0 to 6.
            default:
                return WeChatBindPhoneScreenKt.callWeChatBindPhoneScreen((Function0) this.$onClick, (Function0) this.$commentEntity, (Function1) this.$commentScrollState, (LoginViewModel) this.$followId, (String) this.$modifier, this.$reportLoading, this.changed, this.defaults, (Composer) composer, (Integer) num);
        }
    }

    /**
     * Variant 0 keeps its arguments in order: comment, click, reply callback, more callback, flag,
     * modifier.
     */
    public CommentItemContentLambda(CommentEntity comment, Function0 onClick, Function0 onReplyClick, Function0 onMoreClick, boolean flag, Modifier modifier, int changed, int defaults) {
        this.variant = 0;
        this.$commentScrollState = comment;
        this.$onClick = onClick;
        this.$commentEntity = onReplyClick;
        this.$followId = onMoreClick;
        this.$reportLoading = flag;
        this.$modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    public CommentItemContentLambda(String firstText, String secondText, Modifier modifier, boolean flag, String thirdText, Function1 callback, int changed, int defaults) {
        this.variant = 1;
        this.$commentScrollState = firstText;
        this.$onClick = secondText;
        this.$modifier = modifier;
        this.$reportLoading = flag;
        this.$commentEntity = thirdText;
        this.$followId = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    public CommentItemContentLambda(String firstText, String secondText, Modifier modifier, Function1 callback, boolean flag, Context context, int changed, int defaults) {
        this.variant = 2;
        this.$commentScrollState = firstText;
        this.$onClick = secondText;
        this.$modifier = modifier;
        this.$commentEntity = callback;
        this.$reportLoading = flag;
        this.$followId = context;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 3 sends the first String to $followId and the second to $modifier, so $modifier is
     * not a Modifier here.
     */
    public CommentItemContentLambda(ReportViewModel viewModel, ReportType reportType, String firstText, String secondText, boolean loading, Function0 action, int changed, int defaults) {
        this.variant = 3;
        this.$commentScrollState = viewModel;
        this.$commentEntity = reportType;
        this.$followId = firstText;
        this.$modifier = secondText;
        this.$reportLoading = loading;
        this.$onClick = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    public CommentItemContentLambda(List items, boolean flag, Function1 firstCallback, Function0 action, Function1 secondCallback, Modifier modifier, int changed, int defaults) {
        this.variant = 4;
        this.$commentScrollState = items;
        this.$reportLoading = flag;
        this.$commentEntity = firstCallback;
        this.$onClick = action;
        this.$followId = secondCallback;
        this.$modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    public CommentItemContentLambda(Modifier modifier, String firstText, String secondText, boolean flag, String thirdText, Function0 action, int changed, int defaults) {
        this.variant = 5;
        this.$modifier = modifier;
        this.$commentScrollState = firstText;
        this.$commentEntity = secondText;
        this.$reportLoading = flag;
        this.$followId = thirdText;
        this.$onClick = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    public CommentItemContentLambda(Function0 firstAction, Function0 secondAction, Function1 callback, LoginViewModel viewModel, String text, boolean flag, int changed, int defaults) {
        this.variant = 6;
        this.$onClick = firstAction;
        this.$commentEntity = secondAction;
        this.$commentScrollState = callback;
        this.$followId = viewModel;
        this.$modifier = text;
        this.$reportLoading = flag;
        this.changed = changed;
        this.defaults = defaults;
    }
}
