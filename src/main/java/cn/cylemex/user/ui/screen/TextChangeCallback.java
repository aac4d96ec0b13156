/*
 * Single-argument input handler that pairs an incoming value with a stored MutableState. It
 * forwards both to a per-field setter on one of three screens, selected by kind. Every kind except
 * 4 expects a String.
 */
package cn.cylemex.user.ui.screen;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class TextChangeCallback implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final MutableState state;

    public TextChangeCallback(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ForgotPasswordScreenKt.onPhoneChanged(this.state, (String) obj);
            case 1:
                return ForgotPasswordScreenKt.onCodeChanged(this.state, (String) obj);
            case 2:
                return LoginPasswordScreenKt.setPhoneInput(this.state, (String) obj);
            case 3:
                return LoginPasswordScreenKt.setPasswordInput(this.state, (String) obj);
            case 4:
                // Kind 4 expects a Boolean and unboxes it, so a null argument throws
                // NullPointerException. In the other kinds a null String is passed through
                // unchanged.
                return LoginPasswordScreenKt.setAgreementChecked(this.state, ((Boolean) obj).booleanValue());
            case 5:
                return LoginPhoneScreenKt.setPhoneInput(this.state, (String) obj);
            case 6:
                return WeChatBindPhoneScreenKt.setPhoneText(this.state, (String) obj);
            // Kind 7 and every unmatched value route here, so an out-of-range kind reaches
            // setSmsCodeText.
            default:
                return WeChatBindPhoneScreenKt.setSmsCodeText(this.state, (String) obj);
        }
    }
}
