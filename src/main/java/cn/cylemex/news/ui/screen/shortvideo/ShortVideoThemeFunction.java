/*
 * Runs one of two actions on a shared MutableState through Function0: kind 0 calls
 * closeCommentSheet and every other kind calls AppThemeKt.toggleDarkMode. The state is fixed at
 * construction, so one instance always acts on the same holder.
 */
package cn.cylemex.news.ui.screen.shortvideo;

import androidx.compose.runtime.MutableState;

import cn.cylemex.theme.AppThemeKt;

import kotlin.jvm.functions.Function0;

public final class ShortVideoThemeFunction implements Function0 {
    // Selects which of the two lambda bodies this instance runs.
    public final int kind;
    public final MutableState state;

    public ShortVideoThemeFunction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ShortVideoListScreenKt.closeCommentSheet(this.state);
            default:
                return AppThemeKt.toggleDarkMode(this.state);
        }
    }
}
