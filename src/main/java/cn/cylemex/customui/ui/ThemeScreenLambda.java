/*
 * Replays one of five composables that each take a single Function0 callback, a changed value, a
 * Composer and a boxed int. lambdaId 0 to 3 pick the keyboard closer, the live error screen, the
 * about screen and the help feedback screen. Any other value picks the theme manager screen.
 */
package cn.cylemex.customui.ui;

import androidx.compose.runtime.Composer;

import cn.cylemex.news.ui.screen.LiveDetailScreenKt;
import cn.cylemex.user.ui.activity.AboutAppActivityKt;
import cn.cylemex.user.ui.activity.HelpFeedbackActivityKt;
import cn.cylemex.user.ui.activity.ThemeManagerActivityKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Shared recompose lambda; lambdaId selects which composable is re-invoked.
public final class ThemeScreenLambda implements Function2 {
    public final int lambdaId;
    public final Function0 callback;
    public final int changed;

    /**
     * changed comes first and lambdaId second, which is opposite to the field declaration order.
     */
    public ThemeScreenLambda(int changed, int lambdaId, Function0 callback) {
        this.lambdaId = lambdaId;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.lambdaId) {
            case 0:
                // p1 and p2 are cast on each call; a non-Composer p1 or a non-Integer p2 throws
                // ClassCastException.
                return SmartKeyboardCloserKt.updateSmartKeyboardCloser(this.callback, this.changed, (Composer) p1, (Integer) p2);
            case 1:
                return LiveDetailScreenKt.rerunLiveErrorScreen(this.callback, this.changed, (Composer) p1, (Integer) p2);
            case 2:
                return AboutAppActivityKt.aboutAppScreenAdapter(this.callback, this.changed, (Composer) p1, (Integer) p2);
            case 3:
                return HelpFeedbackActivityKt.recomposeHelpFeedbackScreen(this.callback, this.changed, (Composer) p1, (Integer) p2);
            default:
                return ThemeManagerActivityKt.invokeThemeManagerScreen(this.callback, this.changed, (Composer) p1, (Integer) p2);
        }
    }
}
