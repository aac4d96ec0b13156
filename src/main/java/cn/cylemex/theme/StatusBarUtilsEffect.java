/*
 * Callback that receives a DisposableEffectScope and passes it, with the stored window, to a
 * StatusBarUtilsKt icon-colour effect, returning that function's result.
 */
package cn.cylemex.theme;

import android.view.Window;

import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

public final class StatusBarUtilsEffect implements Function1 {
    public final int $$dirty;
    public final Window window;

    /**
     * The window is held for the life of this object and is shared by both branches.
     */
    public StatusBarUtilsEffect(Window window, int $$dirty) {
        this.$$dirty = $$dirty;
        this.window = window;
    }
    @Override
    public final Object invoke(Object scope) {
        // Only 0 selects the black-icon effect. Every other $$dirty value, negative ones included,
        // falls to the white-icon effect.
        switch (this.$$dirty) {
            case 0:
                return invoke$lambda$0(this.window, (DisposableEffectScope) scope);
            default:
                return invoke$lambda$1(this.window, (DisposableEffectScope) scope);
        }
    }


    //黑色状态栏图标
    Object invoke$lambda$0(Window $this$blackStatusBarIconsEffect, DisposableEffectScope $this$DisposableEffect) {
        return StatusBarUtilsKt.blackStatusBarIconsEffect($this$blackStatusBarIconsEffect, $this$DisposableEffect);
    }

    //白色状态栏图标
    Object invoke$lambda$1(Window $this$whiteStatusBarIconsEffect, DisposableEffectScope $this$DisposableEffect) {
        return StatusBarUtilsKt.whiteStatusBarIconsEffect($this$whiteStatusBarIconsEffect, $this$DisposableEffect);
    }
}
