/*
 * Holds a topic, its position, a click callback and change bits so a topic row can be recomposed.
 * Mode 0 passes them to the all-topics list item and any other mode to the topic banner item, in
 * the same order.
 */
package cn.cylemex.news.ui.component.item;

import androidx.compose.runtime.Composer;

import cn.cylemex.news.data.module.TopicInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TopicItemContent implements Function2 {
    // Selects which of the shared lambda bodies invoke() runs.
    public final int mode;
    public final TopicInfo topic;
    /**
     * The item's position, passed through unchanged to whichever item entry point is chosen.
     */
    public final int index;
    public final Function0 onClick;
    /**
     * Change bits from the caller, forwarded as the fourth argument.
     */
    public final int changed;

    public TopicItemContent(TopicInfo topic, int index, Function0 onClick, int $changed, int mode) {
        this.mode = mode;
        this.topic = topic;
        this.index = index;
        this.onClick = onClick;
        this.changed = $changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object integerObj) {
        Object result = null;
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) composerObj;
                int integer = (Integer) integerObj;
                TopicInfo topic = this.topic;
                int index = this.index;
                Function0 onClick = this.onClick;
                int changed = this.changed;
                result = AllTopicListViewKt.invokeTopicListItem(topic, index, onClick, changed, composer, integer);
                break;
            default:
                Composer composer2 = (Composer) composerObj;
                // The second argument must be a non-null Integer, since it is unboxed before the
                // call.
                int integer2 = (Integer) integerObj;
                TopicInfo topic2 = this.topic;
                int index2 = this.index;
                Function0 onClick2 = this.onClick;
                int changed2 = this.changed;
                result = TopicBannerKt.topicBannerItemUpdate(topic2, index2, onClick2, changed2, composer2, integer2);
                break;
        }
        return result;
    }
}
