/*
 * Two-argument Compose callback that captures two floats, two content values and two ints, and
 * forwards them with the Composer and int of each call to a tab target or a skeleton-text target
 * chosen by kind. The content values are cast according to kind.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * 按 kind 分派到对应方法的 Compose 重组回调。
 **/
public final class SkeletonOrTabLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final float widthValue;
    public final float heightValue;
    /**
     * A Function2 for kind 0 and a Shape for every other kind.
     */
    public final Object firstContent;
    /**
     * A Function2 for kind 0 and a Modifier for every other kind.
     */
    public final Object secondContent;
    /**
     * Passed through unchanged, just after the two content values.
     */
    public final int firstInt;
    public final int secondInt;

    public SkeletonOrTabLambda(final float widthValue, final float heightValue, final Object firstContent, final Object secondContent, final int firstInt, final int secondInt, final int kind) {
        this.kind = kind;
        this.widthValue = widthValue;
        this.heightValue = heightValue;
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * p1 must be a Composer and p2 a non-null Integer for either kind.
     */
    @Override
    public final Object invoke(final Object p1, final Object p2) {
        switch (kind) {
            case 0:
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                final int i = (Integer) p2;
                final int firstInt = this.firstInt;
                final int secondInt = this.secondInt;
                // Kind 0 reads both content values as Function2, which fails if the instance was
                // built with a Shape and a Modifier.
                return CustomTabKt.recomposeCustomTab(this.widthValue, this.heightValue, (Function2) this.firstContent, (Function2) this.secondContent, firstInt, secondInt, composer, i);
            default:
                final androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) p1;
                final int i2 = (Integer) p2;
                final int firstInt2 = this.firstInt;
                final int secondInt2 = this.secondInt;
                // Every kind other than 0 lands here, with the two floats in the same leading
                // positions as in the tab target.
                return cn.cylemex.customui.skeleton.SkeletonShimmerKt.invokeSkeletonText(this.widthValue, this.heightValue, (androidx.compose.ui.graphics.Shape) this.firstContent, (androidx.compose.ui.Modifier) this.secondContent, firstInt2, secondInt2, composer2, i2);
        }
    }
}
