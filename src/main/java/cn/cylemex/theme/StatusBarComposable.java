/*
 * Composable callback that replays one of two status bar style functions. It passes the stored
 * darkIcons flag and $$changed mask, plus the composer and change value it receives.
 */
package cn.cylemex.theme;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class StatusBarComposable implements Function2 {

    public final int $$dirty;
    public final boolean $darkIcons;
    public final int $$changed;

    public StatusBarComposable(boolean $darkIcons, int $$changed, int $$dirty) {
        this.$$dirty = $$dirty;
        this.$darkIcons = $darkIcons;
        this.$$changed = $$changed;
    }

    private Object invoke$lambda$0(boolean darkIcons, int $$changed, Composer composer, int changed) {
        return StatusBarControllerKt.applyStatusBarStyle(darkIcons, $$changed, composer, changed);
    }

    private Object invoke$lambda$1(boolean darkIcons, int $$changed, Composer composer, int changed) {
        return StatusBarControllerKt.syncStatusBarStyle(darkIcons, $$changed, composer, changed);
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        Composer composer = (Composer) obj;
        // The second argument is unboxed, so it must be a non-null Integer.
        int changed = (Integer) obj1;
        // $$dirty chooses the target: 0 calls applyStatusBarStyle, and anything else calls
        // syncStatusBarStyle. Both get the same four arguments in the same order.
        switch (this.$$dirty) {
            case 0:
                return invoke$lambda$0(this.$darkIcons, this.$$changed, composer, changed);
            default:
                return invoke$lambda$1(this.$darkIcons, this.$$changed, composer, changed);
        }
    }
}
