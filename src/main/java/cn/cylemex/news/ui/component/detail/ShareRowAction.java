/*
 * Turns a share tap into a no-argument callback by forwarding the row scope, the Context and the
 * article detail to a share handler. The tag, which is the last constructor argument, chooses
 * between the share action and the share-more action.
 */
package cn.cylemex.news.ui.component.detail;

import android.content.Context;

import androidx.compose.foundation.layout.RowScopeInstance;

import cn.cylemex.news.data.module.NewArticleDetail;

import kotlin.jvm.functions.Function0;

public final class ShareRowAction implements Function0 {
    public final NewArticleDetail mailbox_field;
    public final RowScopeInstance mutableState;
    public final Context mutableState2;
    public final int switching_field;

    /**
     * The tag comes last but is stored first. The three other arguments reach the handler in the
     * order they are given here.
     */
    public ShareRowAction(RowScopeInstance rowScopeInstance, Context context, NewArticleDetail newArticleDetail, int i) {
        this.switching_field = i;
        this.mutableState = rowScopeInstance;
        this.mutableState2 = context;
        this.mailbox_field = newArticleDetail;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Tag 0 runs onShareClick and any other value runs onShareMoreClick.
        switch (this.switching_field) {
            case 0:
                return ContentShareCompKt.onShareClick(this.mutableState, this.mutableState2, this.mailbox_field);
            default:
                return ContentShareCompKt.onShareMoreClick(this.mutableState, this.mutableState2, this.mailbox_field);
        }
    }
}
