/*
 * Lets an advert item and an int be invoked as a two-argument Compose function. The tag, which is
 * the last constructor argument, selects whether the whole advert item or only its content is
 * rendered.
 */
package cn.cylemex.news.ui.component.detail;

import androidx.compose.runtime.Composer;

import cn.cylemex.core.data.model.ContentAdvertItem;

import kotlin.jvm.functions.Function2;

public final class ContentAdvertItemContent implements Function2 {
    public final int object_field;
    public final ContentAdvertItem mutablestate_field;
    public final int switching_field;

    public ContentAdvertItemContent(ContentAdvertItem contentAdvertItem, int i, int i2) {
        this.switching_field = i2;
        this.mutablestate_field = contentAdvertItem;
        this.object_field = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Tag 0 calls renderAdvertItem. Every other value calls renderAdvertItemContent with the
        // same arguments.
        switch (this.switching_field) {
            case 0:
                return ContentAdvertViewKt.renderAdvertItem(this.mutablestate_field, this.object_field, (Composer) obj, (Integer) obj2);
            default:
                return ContentAdvertViewKt.renderAdvertItemContent(this.mutablestate_field, this.object_field, (Composer) obj, (Integer) obj2);
        }
    }
}
