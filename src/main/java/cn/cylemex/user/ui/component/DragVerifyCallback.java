/*
 * Wraps a stored target and a MutableState as a no-argument callback. invoke() forwards both to
 * one of three static handlers chosen by kind. Kinds 0 and 1 expect the target to be a Function0,
 * and any other kind expects a LoginViewModel.
 */
package cn.cylemex.user.ui.component;

import androidx.compose.runtime.MutableState;

import cn.cylemex.user.ui.viewmodel.LoginViewModel;

import kotlin.jvm.functions.Function0;

public final class DragVerifyCallback implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final Object target;
    /**
     * Passed unchanged as the second argument in every branch, so whichever handler runs receives
     * the same state object the constructor was given.
     */
    public final MutableState state;

    public DragVerifyCallback(Object obj, MutableState mutableState, int i) {
        this.kind = i;
        this.target = obj;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ImageDragVerifyDialogKt$ImageDragVerifyDialog$6.dismissDialog((Function0) this.target, this.state);
            case 1:
                return ImageDragVerifyDialogKt.dismissDialogAction((Function0) this.target, this.state);
            default:
                return ImageDragVerifyDialogKt$ImageDragVerifyDialog$6$1$2.resetCaptcha((LoginViewModel) this.target, this.state);
        }
    }
}
