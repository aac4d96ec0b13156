/*
 * Adapts a measure block to the three-argument form used for layout measuring: a MeasureScope, a
 * Measurable and Constraints. invoke hands these, plus the stored block and scope, to a static
 * measure method. lambdaId 0 uses the scrollable row's scope class and any other value uses the
 * fixed row's.
 */
package cn.cylemex.customui.tab;

import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Constraints;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

// Layout measure lambda shared by the scrollable and fixed tab row implementations.
public final class TabRowMeasureLambda implements Function3 {
    public final int lambdaId;
    /**
     * Held untyped and cast in invoke to the class that matches lambdaId, so a scope from the
     * other row type throws ClassCastException.
     */
    public final Object scope;
    public final Function4 measureBlock;

    /**
     * Parameter order is measureBlock, scope, lambdaId, which differs from field order.
     */
    public TabRowMeasureLambda(Function4 measureBlock, Object scope, int lambdaId) {
        this.lambdaId = lambdaId;
        this.measureBlock = measureBlock;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.lambdaId) {
            case 0: {
                MeasureScope measureScope = (MeasureScope) p1;
                Measurable measurable = (Measurable) p2;
                return CustomTabRowKt$ScrollableTabRowImpl$1$scope$1$1.measure(this.measureBlock, (CustomTabRowKt$ScrollableTabRowImpl$1$scope$1$1) this.scope, measureScope, measurable, (Constraints) p3);
            }
            default: {
                MeasureScope measureScope = (MeasureScope) p1;
                Measurable measurable = (Measurable) p2;
                return CustomTabRowKt$TabRowImpl$1$scope$1$1.measure(this.measureBlock, (CustomTabRowKt$TabRowImpl$1$scope$1$1) this.scope, measureScope, measurable, (Constraints) p3);
            }
        }
    }
}
