/*
 * Recomposition callback that forwards its stored theme arguments, plus the composer and change
 * value it receives, to one of two AppThemeKt functions. The constructor fixes every field, so
 * each instance replays the same call every time.
 */
package cn.cylemex.theme;

import androidx.compose.runtime.Composer;

import kotlin.Function;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

/**
 * 主题可组合函数的重组回调，variant 决定调用哪一个实现。
 */
public final class AppThemeContent implements Function2 {
    public final int variant;
    public final boolean $enableEdgeToEdge;
    public final Function $content;
    public final int $$dirty;
    public final int $$dirty1;

    public AppThemeContent(boolean $enableEdgeToEdge, Function $content, int $$dirty, int $$dirty1, int variant) {
        this.variant = variant;
        this.$enableEdgeToEdge = $enableEdgeToEdge;
        this.$content = $content;
        this.$$dirty = $$dirty;
        this.$$dirty1 = $$dirty1;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        // Generic entry point. The second argument must be a non-null Integer because it is
        // unboxed to the change mask.
        return invoke((Composer) composer, ((Integer) obj).intValue());
    }

    public final Object invoke(Composer $composer, int $changed) {
        // variant 0 expects $content to be a Function2. Any other value expects a Function4, and a
        // mismatch fails with ClassCastException at the cast.
        switch (this.variant) {
            case 0:
                return AppThemeKt.recomposeAppThemeProvider(this.$enableEdgeToEdge, (Function2) this.$content, this.$$dirty, this.$$dirty1, $composer, $changed);
            default:
                return AppThemeKt.recomposeScopedAppThemeProvider(this.$enableEdgeToEdge, (Function4) this.$content, this.$$dirty, this.$$dirty1, $composer, $changed);
        }
    }
}
