/*
 * Zero-argument callback bound to one MutableState; kind 0 hands the state to the loading-state
 * target and any other value hands it to the comment-selection target.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

/**
 * 按 kind 对同一个 MutableState 执行对应操作的回调。
 **/
public final class MutableStateLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final MutableState state;

    public MutableStateLambda(final MutableState state, final int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // The switch reads the final kind on every call, so one instance always reaches the same
        // target.
        switch (kind) {
            case 0:
                return HtmlContentViewKt.hideLoadingState(this.state);
            default:
                return NormalContentScreenKt.clearCommentSelection(this.state);
        }
    }
}
