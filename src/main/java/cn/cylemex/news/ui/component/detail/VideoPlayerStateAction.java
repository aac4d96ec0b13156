/*
 * Builds a no-argument click handler for the video player controls. The stored states and
 * coroutine scope are handed to either VideoPlayer's or VideoPlayerUI's onControlClick. Each
 * constructor fixes the tag, so the overload the caller picks decides the branch: a
 * VideoPlayerViewModel first gives tag 0, and a MutableState first gives tag 1.
 */
package cn.cylemex.news.ui.component.detail;

import androidx.compose.runtime.MutableState;

import cn.cylemex.news.ui.viewmodel.VideoPlayerViewModel;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class VideoPlayerStateAction implements Function0 {
    public final CoroutineScope coroutionscope;
    public final MutableState finalIsError$delegate;
    /**
     * Holds the VideoPlayerViewModel for tag 0 and a third MutableState for tag 1. invoke casts it
     * to match.
     */
    public final Object mailbox_field;
    public final MutableState mutableState;
    public final int switching_field;

    /**
     * The second MutableState goes into finalIsError$delegate in both constructors. It reaches
     * onControlClick last for tag 0 and second for tag 1.
     */
    public VideoPlayerStateAction(VideoPlayerViewModel videoPlayerViewModel, MutableState mutableState, CoroutineScope coroutineScope, MutableState mutableState2) {
        this.switching_field = 0;
        this.mailbox_field = videoPlayerViewModel;
        this.mutableState = mutableState;
        this.coroutionscope = coroutineScope;
        this.finalIsError$delegate = mutableState2;
    }

    public VideoPlayerStateAction(MutableState mutableState, MutableState mutableState2, CoroutineScope coroutineScope, MutableState mutableState3) {
        this.switching_field = 1;
        this.mutableState = mutableState;
        this.finalIsError$delegate = mutableState2;
        this.coroutionscope = coroutineScope;
        this.mailbox_field = mutableState3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                return VideoPlayerKt$VideoPlayer$6$5.onControlClick((VideoPlayerViewModel) this.mailbox_field, this.mutableState, this.coroutionscope, this.finalIsError$delegate);
            default:
                // The argument order here differs from case 0: both states come before the scope,
                // and mailbox_field comes last.
                return VideoPlayerUIKt$VideoPlayerUI$4$4.onControlClick(this.mutableState, this.finalIsError$delegate, this.coroutionscope, (MutableState) this.mailbox_field);
        }
    }
}
