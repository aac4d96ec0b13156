/*
 * Replays a title, a modifier and change bits into one of three composables: the banner title, the
 * edge image style or, for any mode above 1, the big edge image style.
 */
package cn.cylemex.news.ui.component.item;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class TextStyleContent implements Function2 {
    // Selects which of the shared lambda bodies invoke() runs.
    public final int mode;
    public final String title;
    public final Modifier modifier;
    public final int changed;

    /**
     * The mode comes last, and the other three values keep the order each entry point expects.
     */
    public TextStyleContent(String title, Modifier modifier, int $changed, int mode) {
        this.mode = mode;
        this.title = title;
        this.modifier = modifier;
        this.changed = $changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object integerObj) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) composerObj;
                // A null Integer here throws on unboxing before the target composable is called.
                int integer = (Integer) integerObj;
                return BannerStyleKt.bannerTitleUpdate(this.title, this.modifier, this.changed, composer, integer);
            case 1:
                Composer composer2 = (Composer) composerObj;
                int integer2 = (Integer) integerObj;
                return ImageStyleKt.recomposeEdgeImageStyle(this.title, this.modifier, this.changed, composer2, integer2);
            default:
                Composer composer3 = (Composer) composerObj;
                int integer3 = (Integer) integerObj;
                return ImageStyleKt.recomposeBigEdgeImageStyle(this.title, this.modifier, this.changed, composer3, integer3);
        }
    }
}
