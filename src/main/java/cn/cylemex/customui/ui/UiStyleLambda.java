/*
 * Replays one of three composables that take a Function1 callback, a changed value, a Composer and
 * a boxed int. lambdaId 0 calls the keyboard visibility listener, 1 calls the style A settings
 * card, and any other value calls the style C card.
 */
package cn.cylemex.customui.ui;

import androidx.compose.runtime.Composer;

import cn.cylemex.user.ui.screen.MineHomeStyleAKt;
import cn.cylemex.user.ui.screen.MineHomeStyleCKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Shared recompose lambda; lambdaId selects which composable is re-invoked.
public final class UiStyleLambda implements Function2 {
    public final int lambdaId;
    public final int changed;
    public final Function1 callback;

    /**
     * Argument order is changed, lambdaId, callback, the same as ThemeScreenLambda except for the
     * callback type.
     */
    public UiStyleLambda(int changed, int lambdaId, Function1 callback) {
        this.lambdaId = lambdaId;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.lambdaId) {
            case 0:
                return KeyboardVisibilityListenerKt.invokeKeyboardVisibilityListener(this.callback, this.changed, (Composer) p1, (Integer) p2);
            case 1:
                return MineHomeStyleAKt.settingsCardContent(this.callback, this.changed, (Composer) p1, (Integer) p2);
            default:
                return MineHomeStyleCKt.callSettingsCardC(this.callback, this.changed, (Composer) p1, (Integer) p2);
        }
    }
}
