/*
 * Holds one MutableState and passes it to one of two LoginPhoneScreenKt handlers on invoke(): kind
 * 0 reaches dismissDeviceDiffDialog and every other value reaches clearDialogFlag.
 */
package cn.cylemex.user.ui.screen;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class MutableStateCallback implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    /**
     * The same state object goes to whichever handler runs, so both handlers act on one shared
     * value.
     */
    public final MutableState state;

    public MutableStateCallback(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LoginPhoneScreenKt.dismissDeviceDiffDialog(this.state);
            default:
                return LoginPhoneScreenKt.clearDialogFlag(this.state);
        }
    }
}
