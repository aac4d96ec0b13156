/*
 * Builds lazy list content: invoke() receives a LazyListScope and forwards it, last, to one of two
 * builder functions along with the captured floats, action and two States. Three generic fields
 * hold different types per kind. The kind passed to the constructor must therefore match what was
 * placed in firstArg, secondArg and thirdArg.
 */
package cn.cylemex.user.ui.screen;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.State;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LazyListBuilder implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final float firstFloat;
    public final float secondFloat;
    public final Function0 action;
    public final State firstState;
    public final State secondState;
    /**
     * For kind 0 this is a State, secondArg is a ManagedActivityResultLauncher and thirdArg is a
     * Context. For any other kind the three are a List, a Function1 and a List.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public LazyListBuilder(float f, float f2, Function0 function0, State state, State state2, Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.firstFloat = f;
        this.secondFloat = f2;
        this.action = function0;
        this.firstState = state;
        this.secondState = state2;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                LazyListScope lazyListScope = (LazyListScope) obj;
                State state = (State) this.firstArg;
                ManagedActivityResultLauncher managedActivityResultLauncher = (ManagedActivityResultLauncher) this.secondArg;
                float f = this.firstFloat;
                float f2 = this.secondFloat;
                Function0 function0 = this.action;
                State state2 = this.firstState;
                State state3 = this.secondState;
                // Argument order differs from field order here: firstState and secondState come
                // before the State taken from firstArg, and the launcher and Context follow it.
                return MineHomeScrollerScreenKt$MineHomeScrollerCompose$3.buildLazyColumnItems(f, f2, function0, state2, state3, state, managedActivityResultLauncher, (Context) this.thirdArg, lazyListScope);
            default:
                LazyListScope lazyListScope2 = (LazyListScope) obj;
                // Fields go through in declaration order, and the three generic fields are cast
                // only at this point. A wrong type therefore surfaces as ClassCastException on the
                // first list build, not at construction.
                return MineHomeStyleBKt$MineHomeStyleB$8.buildLazyColumnContent(this.firstFloat, this.secondFloat, this.action, this.firstState, this.secondState, (List) this.firstArg, (Function1) this.secondArg, (List) this.thirdArg, lazyListScope2);
        }
    }
}
