/*
 * Two-argument callback that receives a Composer and a boxed int and replays a stored set of grid
 * arguments into one of two MineServiceGridKt functions. Both branches pass the same stored values
 * in the same order, and kind only decides which function receives them. Kind 0 goes to
 * mineServiceGridRecompose and every other value goes to mineServiceGridRecomposeScope.
 */
package cn.cylemex.user.ui.component;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ServiceGridComposable implements Function2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final List items;
    public final int count;
    public final Function1 onItemSelected;
    /**
     * Stored at construction and forwarded as-is. invoke() never alters this field or defaults, so
     * each call reuses the values captured when the callback was built.
     */
    public final int changed;
    public final int defaults;

    public ServiceGridComposable(List list, int i, Function1 function1, int i2, int i3, int i4) {
        this.kind = i4;
        this.items = list;
        this.count = i;
        this.onItemSelected = function1;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // The second argument must be a non-null Integer. It is unboxed and passed last,
                // after the Composer.
                int intValue = ((Integer) obj2).intValue();
                List items = this.items;
                Function1 onItemSelected = this.onItemSelected;
                int i = this.changed;
                int i2 = this.defaults;
                return MineServiceGridKt.mineServiceGridRecompose(items, this.count, onItemSelected, i, i2, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                List items2 = this.items;
                Function1 onItemSelected2 = this.onItemSelected;
                int i3 = this.changed;
                int i4 = this.defaults;
                return MineServiceGridKt.mineServiceGridRecomposeScope(items2, this.count, onItemSelected2, i3, i4, composer2, intValue2);
        }
    }
}
