/*
 * Adapts a two-argument Kotlin function to a comment-key lookup: invoke casts its arguments to an
 * Integer and a ShortVideoCommentUiModel and forwards both to commentKey.
 */
package cn.cylemex.news.ui.component.comment;

import cn.cylemex.news.data.module.ShortVideoCommentUiModel;

import kotlin.jvm.functions.Function2;

public final class ShortVideoCommentInvoker implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ShortVideoCommentSheetKt$ShortVideoCommentSheet$4.commentKey((Integer) obj, (ShortVideoCommentUiModel) obj2);
    }
}
