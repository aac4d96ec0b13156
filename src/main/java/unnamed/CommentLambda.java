/*
 * One-argument callback bound to one MutableState; kind picks whether the argument is read as a
 * Boolean or as a CommentEntity before it is passed on with that state.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import cn.cylemex.news.data.module.CommentEntity;

import kotlin.jvm.functions.Function1;

/**
 * 按 kind 对同一个 MutableState 执行对应操作的单参数回调。
 **/
public final class CommentLambda implements Function1 {
    public final int kind;
    public final MutableState state;

    public CommentLambda(final MutableState state, final int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(final Object p) {
        switch (kind) {
            case 0:
                // Unboxing a null argument here throws NullPointerException.
                final boolean aBoolean = (Boolean) p;
                return NormalContentScreenKt$NormalContentScreen$mediaContent$1.onFullScreenChanged(this.state, aBoolean);
            // Empty default branch: every kind other than 0 leaves the switch and reaches the
            // selectComment call below.
            default:
        }
        return NormalContentScreenKt.selectComment(this.state, (CommentEntity) p);
    }
}
