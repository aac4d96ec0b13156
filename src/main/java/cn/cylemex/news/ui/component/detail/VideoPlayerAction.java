/*
 * Wraps a Function1 as a no-argument callback for the video player. Tag 0 runs the
 * exit-full-screen handler and any other tag runs notifyFalse with the same function.
 */
package cn.cylemex.news.ui.component.detail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VideoPlayerAction implements Function0 {
    public final Function1 function1;
    public final int switching_field;

    public VideoPlayerAction(Function1 function1, int i) {
        this.switching_field = i;
        this.function1 = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                return VideoPlayerKt$VideoPlayer$6$4.onExitFullScreenClick(this.function1);
            default:
                return VideoPlayerKt.notifyFalse(this.function1);
        }
    }
}
