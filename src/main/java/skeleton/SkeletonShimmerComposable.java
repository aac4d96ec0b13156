/*
 * A two-argument Kotlin function that captures skeleton-shimmer layout values. On each invoke with
 * a Composer and an Integer, it forwards them in a fixed order to recomposeSkeletonShimmer and
 * returns that call's result.
 */
package skeleton;

import androidx.compose.runtime.Composer;

import cn.cylemex.customui.skeleton.SkeletonShimmerKt;

import kotlin.jvm.functions.Function2;

public final class SkeletonShimmerComposable implements Function2 {
    public final int rows;
    public final float widthDp;
    public final float heightDp;
    public final float spacingDp;
    public final int colorIndex;
    public final int shape;

    /**
     * The constructor takes width before rows, while the fields and the forwarded call put rows
     * first, so callers must follow this parameter order rather than the field order.
     */
    public SkeletonShimmerComposable(float widthDp, int rows, float heightDp, int colorIndex, float spacingDp, int shape) {
        this.rows = rows;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.spacingDp = spacingDp;
        this.colorIndex = colorIndex;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int i = (Integer) p1;
        int colorIndex = this.colorIndex;
        int shape = this.shape;
        return SkeletonShimmerKt.recomposeSkeletonShimmer(
                rows,
                widthDp,
                heightDp,
                spacingDp,
                colorIndex,
                shape,
                composer,
                i
        );
    }
}
