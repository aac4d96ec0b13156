/*
 * Holds an article detail and an int so that a Compose host can call it as a two-argument function
 * with a Composer and an Integer. The int tag, which is the third constructor argument, picks
 * which renderer receives the stored values.
 */
package cn.cylemex.news.ui.component.detail;

import androidx.compose.runtime.Composer;

import cn.cylemex.news.data.module.NewArticleDetail;

import kotlin.jvm.functions.Function2;

public final class ArticleComposeContent implements Function2 {
    public final NewArticleDetail mutablestate_field;
    public final int object_field;
    public final int switching_field;

    public ArticleComposeContent(NewArticleDetail newArticleDetail, int i, int i2) {
        this.switching_field = i2;
        this.mutablestate_field = newArticleDetail;
        this.object_field = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Tag 0 renders the editor info. Every other value, not just 1, falls through to the
        // recommend-list renderer.
        switch (this.switching_field) {
            case 0:
                return EditorInfoKt.renderEditorInfo(this.mutablestate_field, this.object_field, (Composer) obj, (Integer) obj2);
            default:
                return RecommendListKt.renderRecommendList(this.mutablestate_field, this.object_field, (Composer) obj, (Integer) obj2);
        }
    }
}
