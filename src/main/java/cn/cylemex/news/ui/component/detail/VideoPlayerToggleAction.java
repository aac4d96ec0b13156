/*
 * Builds a no-argument toggle handler for the video player UI. It forwards a Function1, a boolean,
 * two MutableStates and a CoroutineScope to the onToggleClick of VideoPlayer or of VideoPlayerUI.
 * The tag, which is the last constructor argument, picks the target, and both targets get the
 * arguments in the same order.
 */
package cn.cylemex.news.ui.component.detail;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class VideoPlayerToggleAction implements Function0 {
    /**
     * Despite its name, this field holds the first MutableState, and the field mutableState holds
     * the CoroutineScope. The constructor assigns them that way.
     */
    public final MutableState coroutionscope;
    public final Function1 mailboxupdate_field;
    public final CoroutineScope mutableState;
    public final MutableState mutableState2;
    public final boolean mutablestate_field;
    public final int switching_field;

    public VideoPlayerToggleAction(Function1 function1, boolean z, MutableState mutableState, CoroutineScope coroutineScope, MutableState mutableState2, int i) {
        this.switching_field = i;
        this.mailboxupdate_field = function1;
        this.mutablestate_field = z;
        this.coroutionscope = mutableState;
        this.mutableState = coroutineScope;
        this.mutableState2 = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Tag 0 goes to VideoPlayer's handler and any other value to VideoPlayerUI's.
        switch (this.switching_field) {
            case 0:
                return VideoPlayerKt$VideoPlayer$6$5.onToggleClick(this.mailboxupdate_field, this.mutablestate_field, this.coroutionscope, this.mutableState, this.mutableState2);
            default:
                return VideoPlayerUIKt$VideoPlayerUI$4$4.onToggleClick(this.mailboxupdate_field, this.mutablestate_field, this.coroutionscope, this.mutableState, this.mutableState2);
        }
    }
}
