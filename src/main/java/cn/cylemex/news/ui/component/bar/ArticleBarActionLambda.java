/*
 * Wraps an onClick callback as a no-argument action routed through ArticleActionBarKt. Variant 0
 * goes to the like action, and every other value goes to the comment action.
 */
package cn.cylemex.news.ui.component.bar;

import kotlin.jvm.functions.Function0;

public final class ArticleBarActionLambda implements Function0 {
    public final int variant;
    public final Function0 $onClick;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ArticleActionBarKt.invokeLikeAction(this.$onClick);
            default:
                return ArticleActionBarKt.invokeCommentAction(this.$onClick);
        }
    }

    public ArticleBarActionLambda(Function0 onClick, int variant) {
        this.variant = variant;
        this.$onClick = onClick;
    }
}
