/*
 * Two-argument Compose callback whose kind is fixed by which constructor built it. The constructor
 * taking an ArticleReportViewModel sets kind 1 and leads to the report screen; the one taking a
 * ShareLauncher sets kind 0 and leads to the normal content screen. invoke casts the stored fields
 * back to the types that constructor accepted.
 */
package unnamed;

import cn.cylemex.customui.share.ShareLauncher;
import cn.cylemex.news.ui.screen.ArticleReportScreenKt;
import cn.cylemex.news.ui.viewmodel.ArticleReportViewModel;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 正文页或举报页的 Compose 重组回调，kind 由所用构造方法决定。
 **/
public final class ReportOrNormalLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Set only inside the constructors, so it always matches the field types that were stored.
     */
    public final int kind;
    public final long token;
    /**
     * Holds a Function0 when kind is 1 and a Function1 when kind is 0.
     */
    public final Function first;
    /**
     * Typed like first: Function0 for kind 1, Function1 for kind 0.
     */
    public final Function second;
    /**
     * An ArticleReportViewModel for kind 1 and a ShareLauncher for kind 0.
     */
    public final Object third;
    public final int count;
    public final int flags;

    /**
     * Builds the report-screen variant, kind 1.
     */
    public ReportOrNormalLambda(final long token, final Function0 first, final Function0 second, final ArticleReportViewModel third, final int count, final int flags) {
        kind = 1;
        this.token = token;
        this.first = first;
        this.second = second;
        this.third = third;
        this.count = count;
        this.flags = flags;
    }

    /**
     * Builds the normal-content variant, kind 0; its parameter order puts the ShareLauncher before
     * the second Function1.
     */
    public ReportOrNormalLambda(final long token, final Function1 first, final ShareLauncher third, final Function1 second, final int count, final int flags) {
        kind = 0;
        this.token = token;
        this.first = first;
        this.third = third;
        this.second = second;
        this.count = count;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // Only 0 and 1 are ever stored, so the default branch handles kind 1.
        switch (kind) {
            case 0:
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                final int i = (Integer) p2;
                final int count = this.count;
                final int flags = this.flags;
                return NormalContentScreenKt.renderNormalContentScreen(this.token, (Function1) this.first, (ShareLauncher) this.third, (Function1) this.second, count, flags, composer, i);
            default:
                final androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) p1;
                final int i2 = (Integer) p2;
                final Function0 function0 = (Function0) this.first;
                final Function0 function2 = (Function0) this.second;
                final int count2 = this.count;
                final int flags2 = this.flags;
                return ArticleReportScreenKt.invokeArticleReportScreen(this.token, function0, function2, (ArticleReportViewModel) this.third, count2, flags2, composer2, i2);
        }
    }
}
