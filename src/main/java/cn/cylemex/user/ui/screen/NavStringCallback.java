/*
 * Single-argument callback that pairs a stored NavHostController with an incoming String. It
 * forwards both to one of three navigateToCaptchaDialog functions, each in a different class,
 * chosen by kind.
 */
package cn.cylemex.user.ui.screen;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function1;

public final class NavStringCallback implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final NavHostController navController;

    public NavStringCallback(NavHostController navHostController, int i) {
        this.kind = i;
        this.navController = navHostController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument is cast, not converted, so anything other than a String or null
                // throws ClassCastException.
                return LoginScreenKt$LoginScreen$5$1$1$13.navigateToCaptchaDialog(this.navController, (String) obj);
            case 1:
                return LoginScreenKt$LoginScreen$5$1$1$2.navigateToCaptchaDialog(this.navController, (String) obj);
            default:
                return LoginScreenKt$LoginScreen$5$1$1$8.navigateToCaptchaDialog(this.navController, (String) obj);
        }
    }
}
