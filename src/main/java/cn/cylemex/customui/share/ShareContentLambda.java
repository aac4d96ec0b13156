/*
 * Captures a modifier, index, payload, callback and two int flags and replays them into one of two
 * composables along with the Composer and Integer given at call time; payload and callback are
 * cast per case.
 */
package cn.cylemex.customui.share;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import cn.cylemex.news.ui.component.bar.TopShadowBarKt;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Composable restart lambda; $id selects the share option item (0) or the top shadow bar block.
public final class ShareContentLambda implements Function2 {
    /**
     * Typed as the base kotlin Function so it can hold a Function0 for case 0 or a Function2 for
     * the default branch.
     */
    public final Function callback;
    public final int $$changed;
    public final int $$default;
    public final int $index;
    public final Modifier $modifier;
    /**
     * String for case 0 and List otherwise; a mismatch with $id throws ClassCastException.
     */
    public final Object $payload;
    public final int $id;

    public ShareContentLambda(Modifier modifier, int i, Object obj, Function function, int i2, int i3, int i4) {
        this.$id = i4;
        this.$modifier = modifier;
        this.$index = i;
        this.$payload = obj;
        this.callback = function;
        this.$$changed = i2;
        this.$$default = i3;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = (Integer) p2;
        // Any value other than 0, negative included, routes to BlockWrapperItem.
        switch (this.$id) {
            case 0:
                return ShareBottomSheetKt.invokeShareOptionItemLambda(this.$modifier, this.$index, (String) this.$payload, (Function0) this.callback, this.$$changed, this.$$default, composer, intValue);
            default:
                return TopShadowBarKt.BlockWrapperItem(this.$modifier, this.$index, (List) this.$payload, (Function2) this.callback, this.$$changed, this.$$default, composer, intValue);
        }
    }
}
