/*
 * Holds the values for one of two composable calls and replays them when invoked with a Composer
 * and an Integer. classId 0 sends title, modifier, padding and height to
 * ImageStyleKt.imageTitleRestart. classId 1 sends padding, click callback, title and height to
 * MineHeaderKt.mineHeaderItemRestart.
 */
package cn.cylemex.news.ui.component.item;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import cn.cylemex.user.ui.component.MineHeaderKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HeaderItemLambda implements Function2 {
    // Selects which composable is called on invoke
    public final int classId;
    public final float padding;
    // A Modifier for classId 0, a Function0 click callback for classId 1
    public final Object modifierOrClick;
    public final String title;
    public final int height;

    /**
     * Fixes classId at 1, so modifierOrClick holds the Function0 that the default branch casts it
     * to.
     */
    public HeaderItemLambda(float padding, Function0 onClick, String title, int height) {
        this.classId = 1;
        this.padding = padding;
        this.modifierOrClick = onClick;
        this.title = title;
        this.height = height;
    }

    /**
     * Fixes classId at 0. For example, ("Top", modifier, 8f, 40) later becomes
     * imageTitleRestart("Top", modifier, 8f, 40, composer, p1).
     */
    public HeaderItemLambda(String title, Modifier modifier, float padding, int height) {
        this.classId = 0;
        this.title = title;
        this.modifierOrClick = modifier;
        this.padding = padding;
        this.height = height;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.classId) {
            case 0:
                return ImageStyleKt.imageTitleRestart(this.title, (Modifier) this.modifierOrClick, this.padding, this.height, (Composer) p0, (Integer) p1);
            default:
                return MineHeaderKt.mineHeaderItemRestart(this.padding, (Function0) this.modifierOrClick, this.title, this.height, (Composer) p0, (Integer) p1);
        }
    }
}
