/*
 * Callback that takes a DisposableEffectScope and hands it, with the stored window and
 * lightStatusBar flag, to one of two status bar functions. It returns whatever that function
 * returns.
 */
package cn.cylemex.theme;

import android.view.Window;

import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

public final class StatusBarEffect implements Function1 {

    public final int $$dirty;
    public final Window window;
    public final  boolean $lightStatusBar;

    public StatusBarEffect(Window window, int $$dirty, boolean $lightStatusBar) {
        this.$$dirty = $$dirty;
        this.window = window;
        this.$lightStatusBar = $lightStatusBar;
    }

    Object invoke$lambda$0(Window window, boolean lightStatusBar, DisposableEffectScope scope) {
        return StatusBarControllerKt.setStatusBarLightEffect(window, lightStatusBar, scope);
    }

    Object invoke$lambda$1(Window window, boolean lightStatusBar, DisposableEffectScope scope) {
        return StatusBarUtilsKt.autoStatusBarIconsEffect(window, lightStatusBar, scope);
    }

    @Override
    public final Object invoke(Object scope) {
        // $$dirty acts as a selector: 0 runs StatusBarControllerKt.setStatusBarLightEffect, and
        // any other value runs StatusBarUtilsKt.autoStatusBarIconsEffect. The argument must be a
        // DisposableEffectScope, or the cast throws.
        switch (this.$$dirty) {
            case 0:
                return invoke$lambda$0(this.window, this.$lightStatusBar, (DisposableEffectScope) scope);
            default:
                return invoke$lambda$1(this.window, this.$lightStatusBar, (DisposableEffectScope) scope);
        }
    }
}
