/*
 * Captures a modifier, a list and change bits for recomposing either the banner style's box brush
 * or the horizontal pager service list. Two constructors with swapped first parameters set the
 * mode: (Modifier, List, int) gives mode 0 and (List, Modifier, int) gives mode 1. Both store the
 * values in the same fields.
 */
package cn.cylemex.news.ui.component.item;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ServiceListContent implements Function2 {
    // Selects which of the shared lambda bodies invoke() runs.
    public final int noticeCard;
    /**
     * Holds the modifier in both modes, and both branches read it.
     */
    public final Modifier noticeCard_unused;
    public final List noticeView;
    /**
     * Holds the $changed bits and is forwarded by both branches.
     */
    public final int noticeView_unused;

    public ServiceListContent(Modifier modifier, List items, int $changed) {
        this.noticeCard = 0;
        this.noticeCard_unused = modifier;
        this.noticeView = items;
        this.noticeView_unused = $changed;
    }

    public ServiceListContent(List items, Modifier modifier, int $changed) {
        this.noticeCard = 1;
        this.noticeView = items;
        this.noticeCard_unused = modifier;
        this.noticeView_unused = $changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object integerObj) {
        Object result = null;
        switch (this.noticeCard) {
            case 0:
                Composer composer = (Composer) composerObj;
                int integer = (Integer) integerObj;
                result = BannerStyleKt.boxBrushUpdate(this.noticeCard_unused, this.noticeView, this.noticeView_unused, composer, integer);
                break;
            default:
                Composer composer2 = (Composer) composerObj;
                int integer2 = (Integer) integerObj;
                Modifier modifier = this.noticeCard_unused;
                List list = this.noticeView;
                int changed = this.noticeView_unused;
                result = ServiceStyleKt.recomposeHorizontalPagerService(modifier, list, changed, composer2, integer2);
                break;
        }
        return result;
    }
}
