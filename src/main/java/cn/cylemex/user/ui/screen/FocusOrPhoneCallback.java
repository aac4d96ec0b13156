/*
 * No-argument callback holding one object whose type depends on kind: a FocusRequester for kind 0
 * and a String for any other value, each forwarded to a different screen's static function.
 */
package cn.cylemex.user.ui.screen;

import androidx.compose.ui.focus.FocusRequester;

import kotlin.jvm.functions.Function0;

public final class FocusOrPhoneCallback implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final Object target;

    public FocusOrPhoneCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return VerificationCodeInputScreenKt.requestInputFocus((FocusRequester) this.target);
            default:
                // The String is passed as-is, so null or empty text reaches createPhoneState
                // unchanged.
                return WeChatBindPhoneScreenKt.createPhoneState((String) this.target);
        }
    }
}
