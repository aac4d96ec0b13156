/*
 * Serves three composable entry points through one two-argument callback: a news title in the base
 * style, the same title in search items, and a skeleton for the news list. The content field is a
 * String title for modes 0 and 1 and a Modifier for mode 2, and each branch casts it back. The
 * count, changed and defaults values are forwarded unchanged.
 */
package cn.cylemex.news.ui.component.item;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class SkeletonContent implements Function2 {
    // Selects which of the shared lambda bodies invoke() runs.
    public final int mode;
    public final int count;
    public final Object content;
    public final int changed;
    public final int defaults;

    /**
     * This constructor always sets mode 2, so it is the path to the skeleton branch, which casts
     * content to Modifier.
     */
    public SkeletonContent(int count, int $changed, int $default, Modifier modifier) {
        this.mode = 2;
        this.count = count;
        this.content = modifier;
        this.changed = $changed;
        this.defaults = $default;
    }

    /**
     * The mode must be 0 or 1 here. Any other mode reaches the default branch, which casts the
     * stored title to Modifier.
     */
    public SkeletonContent(String title, int count, int $changed, int $default, int mode) {
        this.mode = mode;
        this.content = title;
        this.count = count;
        this.changed = $changed;
        this.defaults = $default;
    }

    @Override
    public final Object invoke(Object composerObj, Object integerObj) {
        Object result = null;
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) composerObj;
                int integer = (Integer) integerObj;
                String title = (String) this.content;
                int $changed = this.changed;
                int $default = this.defaults;
                result = BaseStyleKt.newsTitleContent(title, count, $changed, $default, composer, integer);
                break;
            }
            case 1: {
                Composer composer2 = (Composer) composerObj;
                int integer2 = (Integer) integerObj;
                String title = (String) this.content;
                int $changed = this.changed;
                int $default = this.defaults;
                result = SearchNewsItemKt.recomposeNewsTitle(title, count, $changed, $default, composer2, integer2);
                break;
            }
            default: {
                Composer composer3 = (Composer) composerObj;
                int integer3 = (Integer) integerObj;
                int $changed = this.changed;
                int $default = this.defaults;
                result = NewsListSkeletonKt.newsListSkeletonContent(count, (Modifier) this.content, $changed, $default, composer3, integer3);
                break;
            }
        }
        return result;
    }
}
