/*
 * No-argument callback with three untyped slots whose meaning depends on kind. invoke() casts them
 * and forwards them in slot order to either a login handler or a back-navigation handler.
 */
package cn.cylemex.user.ui.screen;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import cn.cylemex.user.ui.viewmodel.LoginViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class LoginScreenCallback implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    /**
     * Kind 0 needs a MutableState, a LoginViewModel and a Function4 in the three slots. Any other
     * kind needs a String, a Function0 and a NavHostController.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public LoginScreenCallback(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LoginPhoneScreenKt$LoginPhoneScreen$7.handleLoginAction((MutableState) this.firstArg, (LoginViewModel) this.secondArg, (Function4) this.thirdArg);
            default:
                return LoginScreenKt$LoginScreen$4$1.invokeBackAction((String) this.firstArg, (Function0) this.secondArg, (NavHostController) this.thirdArg);
        }
    }
}
