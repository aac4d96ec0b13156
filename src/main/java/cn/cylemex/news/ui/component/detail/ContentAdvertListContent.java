/*
 * Wraps a list, a Modifier and two ints as a two-argument Compose function. When the host calls
 * invoke with a Composer and an Integer, it forwards all six values to one of three list
 * renderers. The last constructor argument is the tag that picks the renderer; the other values
 * are stored unchanged for every call.
 */
package cn.cylemex.news.ui.component.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import cn.cylemex.news.ui.screen.ChildChannelContainerScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ContentAdvertListContent implements Function2 {
    public final Modifier modifier;
    public final List mutablestate_field;
    public final int object_field;
    public final int defaults_field;
    public final int switching_field;

    /**
     * The tag arrives last but is stored first. The two ints keep their order and reach the
     * renderers in the third and fourth positions.
     */
    public ContentAdvertListContent(List list, Modifier modifier, int i, int i2, int i3) {
        this.switching_field = i3;
        this.mutablestate_field = list;
        this.modifier = modifier;
        this.object_field = i;
        this.defaults_field = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switching_field) {
            case 0:
                Composer composer = (Composer) obj;
                // The Integer is auto-unboxed here, so a null second argument throws
                // NullPointerException before any renderer runs.
                int iIntValue = (Integer) obj2;
                Modifier modifier = this.modifier;
                List list = this.mutablestate_field;
                return ContentAdvertViewKt.renderAdvertList(list, modifier, this.object_field, this.defaults_field, composer, iIntValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = (Integer) obj2;
                Modifier modifier2 = this.modifier;
                List list2 = this.mutablestate_field;
                return ContentAdvertViewKt.renderAdvertListContent(list2, modifier2, this.object_field, this.defaults_field, composer2, iIntValue2);
            // Any tag other than 0 or 1 renders the channel list from the channel container screen
            // instead of an advert list.
            default:
                Composer composer3 = (Composer) obj;
                int iIntValue3 = (Integer) obj2;
                Modifier modifier3 = this.modifier;
                List list3 = this.mutablestate_field;
                return ChildChannelContainerScreenKt.renderChannelList(list3, modifier3, this.object_field, this.defaults_field, composer3, iIntValue3);
        }
    }
}
