/*
 * Wraps a single Function0 and, on invoke(), passes it to one of seven static screen handlers
 * chosen by kind, returning whatever that handler returns. Kinds 0 to 5 each pick a specific
 * handler, and 6 or any other value uses MineHomeStyleWanShanKt.
 */
package cn.cylemex.user.ui.screen;

import kotlin.jvm.functions.Function0;

public final class FunctionCallback implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final Function0 function;

    public FunctionCallback(Function0 function0, int i) {
        this.kind = i;
        this.function = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LoginScreenKt$LoginScreen$5$1$1$13.invokeLoginSuccess(this.function);
            case 1:
                return LoginPasswordScreenKt.ignoreCallback(this.function);
            case 2:
                return LoginPasswordScreenKt.runLoginCallback(this.function);
            case 3:
                return LoginPasswordScreenKt.runAgreementCallback(this.function);
            case 4:
                return LoginPhoneScreenKt.invokeClickAction(this.function);
            case 5:
                return MineHomeScrollerScreenKt.runMenuAction(this.function);
            // Also reached for out-of-range kinds such as 7 or -1, so a mistyped kind does not
            // throw; it routes here instead.
            default:
                return MineHomeStyleWanShanKt.invokeClickAction(this.function);
        }
    }
}
