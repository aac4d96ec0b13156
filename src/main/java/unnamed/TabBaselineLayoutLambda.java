/*
 * Placement callback that captures two Placeables, the MeasureScope, two baselines and two
 * alignment values, and passes them all with the PlacementScope it receives to one static
 * placement routine.
 */
package unnamed;

/**
 * TabBaselineLayout 摆放阶段的回调，将参数转交给放置逻辑。
 **/
public final class TabBaselineLayoutLambda implements kotlin.jvm.functions.Function1 {
    /**
     * Passed on unchanged, together with secondPlaceable, so the routine can place both.
     */
    public final androidx.compose.ui.layout.Placeable firstPlaceable;
    public final androidx.compose.ui.layout.Placeable secondPlaceable;
    public final androidx.compose.ui.layout.MeasureScope measureScope;
    /**
     * Passed on unchanged, in the same position relative to secondBaseline.
     */
    public final int firstBaseline;
    public final int secondBaseline;
    /**
     * Boxed Integer, so null can be captured and passed on as is.
     */
    public final Integer firstAlignment;
    public final Integer secondAlignment;

    public TabBaselineLayoutLambda(final androidx.compose.ui.layout.Placeable firstPlaceable, final androidx.compose.ui.layout.Placeable secondPlaceable, final androidx.compose.ui.layout.MeasureScope measureScope, final int firstBaseline, final int secondBaseline, final Integer firstAlignment, final Integer secondAlignment) {
        this.firstPlaceable = firstPlaceable;
        this.secondPlaceable = secondPlaceable;
        this.measureScope = measureScope;
        this.firstBaseline = firstBaseline;
        this.secondBaseline = secondBaseline;
        this.firstAlignment = firstAlignment;
        this.secondAlignment = secondAlignment;
    }

    @Override
    public final Object invoke(final Object p) {
        // The call argument must be a PlacementScope; it is passed last to the routine.
        final var scope = (androidx.compose.ui.layout.Placeable.PlacementScope) p;
        final var measureScope = this.measureScope;
        final int secondBaseline = this.secondBaseline;
        final var firstAlignment = this.firstAlignment;
        return CustomTabKt$TabBaselineLayout$2$1.placeTabContent(this.firstPlaceable, this.secondPlaceable, measureScope, this.firstBaseline, secondBaseline, firstAlignment, this.secondAlignment, scope);
    }
}
