/*
 * Two-argument callback that receives a Composer and an int and forwards them, along with its
 * captured text, modifier, content function and two int flags, to one of two composable targets
 * chosen by kind.
 */
package unnamed;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

/**
 * 按 kind 分派到对应方法的 Compose 重组回调。
 **/
public final class HtmlOrWebLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final String text;
    public final Modifier modifier;
    public final Function1 content;
    /**
     * Passed through unchanged as the fourth argument of either target.
     */
    public final int firstFlags;
    /**
     * Passed through unchanged as the fifth argument, just after firstFlags.
     */
    public final int secondFlags;

    public HtmlOrWebLambda(final String text, final Modifier modifier, final Function1 content, final int firstFlags, final int secondFlags, final int kind) {
        this.kind = kind;
        this.text = text;
        this.modifier = modifier;
        this.content = content;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
    }

    /**
     * p1 must be a Composer and p2 an Integer; any other type throws ClassCastException, and a
     * null p2 throws NullPointerException on unboxing.
     */
    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // Kind 0 goes to the HTML content view; every other value goes to the AgentWeb composable,
        // with the same argument order.
        switch (kind) {
            case 0:
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                final int i = (Integer) p2;
                final String string = this.text;
                final int firstFlags = this.firstFlags;
                final int secondFlags = this.secondFlags;
                return HtmlContentViewKt.recomposeHtmlContentView(string, this.modifier, this.content, firstFlags, secondFlags, composer, i);
            default:
                final androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) p1;
                final int i2 = (Integer) p2;
                final String string2 = this.text;
                final int firstFlags2 = this.firstFlags;
                final int secondFlags2 = this.secondFlags;
                return cn.cylemex.news.ui.component.web.AgentWebComposeKt.composeAgentWeb(string2, this.modifier, this.content, firstFlags2, secondFlags2, composer2, i2);
        }
    }
}
