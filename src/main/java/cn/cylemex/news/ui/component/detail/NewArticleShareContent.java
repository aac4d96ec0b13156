/*
 * Holds an article detail, a no-argument callback and an int so that a Compose host can render a
 * share bar by calling it with a Composer and an Integer. The tag, which is the last constructor
 * argument, chooses between the full bar and only its content.
 */
package cn.cylemex.news.ui.component.detail;

import androidx.compose.runtime.Composer;

import cn.cylemex.news.data.module.NewArticleDetail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NewArticleShareContent implements Function2 {
    public final Function0 callback;
    public final int index;
    public final NewArticleDetail mutableState2;
    public final int switching_field;

    /**
     * The int before the tag is stored in index and forwarded unchanged as the third renderer
     * argument.
     */
    public NewArticleShareContent(NewArticleDetail newArticleDetail, Function0 function0, int i, int i2) {
        this.switching_field = i2;
        this.mutableState2 = newArticleDetail;
        this.callback = function0;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Tag 0 calls renderShareBar. Any other value calls renderShareBarContent with the same
        // arguments.
        switch (this.switching_field) {
            case 0:
                NewArticleDetail newArticleDetail = this.mutableState2;
                Function0 function0 = this.callback;
                return ContentShareCompKt.renderShareBar(newArticleDetail, function0, this.index, (Composer) obj, (Integer) obj2);
            default:
                NewArticleDetail newArticleDetail2 = this.mutableState2;
                Function0 function02 = this.callback;
                return ContentShareCompKt.renderShareBarContent(newArticleDetail2, function02, this.index, (Composer) obj, (Integer) obj2);
        }
    }
}
