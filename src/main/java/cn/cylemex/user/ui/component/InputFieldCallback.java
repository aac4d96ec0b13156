/*
 * Turns one stored object into a no-argument callback: invoke() casts the target to the type its
 * kind requires, passes it to one static handler and returns that handler's result.
 */
package cn.cylemex.user.ui.component;

import androidx.compose.runtime.MutableState;

import cn.cylemex.user.ui.viewmodel.LoginViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InputFieldCallback implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    /**
     * Its runtime type must match the kind: MutableState for 0, Function1 for 1, LoginViewModel
     * for 2 and Function0 for any other value. A mismatch throws ClassCastException when invoke()
     * runs, not at construction.
     */
    public final Object target;

    public InputFieldCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CustomInputFieldKt$CustomInputField$3.togglePasswordVisibility((MutableState) this.target);
            case 1:
                return CustomInputFieldKt$CustomInputField$3.clearText((Function1) this.target);
            case 2:
                return ImageDragVerifyDialogKt$ImageDragVerifyDialog$6$1$2.requestImageCaptcha((LoginViewModel) this.target);
            default:
                return LoginButtonKt.invokeClickAction((Function0) this.target);
        }
    }
}
