/*
 * Binds a NavHostController to a no-argument callback. invoke() passes it to one of six navigation
 * handlers spread across several LoginScreenKt classes, selected by kind.
 */
package cn.cylemex.user.ui.screen;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

public final class NavControllerCallback implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final NavHostController navController;

    public NavControllerCallback(NavHostController navHostController, int i) {
        this.kind = i;
        this.navController = navHostController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LoginScreenKt$LoginScreen$5$1$1$1.navigateToAccountLogin(this.navController);
            case 1:
                return LoginScreenKt$LoginScreen$5$1$1$1.navigateToForgotPassword(this.navController);
            case 2:
                // Three handlers share the name popBackStackAction but live in different classes.
                // Kinds 2, 4 and 5 are therefore not interchangeable, even though the calls look
                // alike.
                return LoginScreenKt$LoginScreen$5$1$1$13.popBackStackAction(this.navController);
            case 3:
                return LoginScreenKt$LoginScreen$5$1$1$2.navigateToPasswordLogin(this.navController);
            case 4:
                return LoginScreenKt$LoginScreen$5$1$1$3.popBackStackAction(this.navController);
            // Kind 5 and any value outside 0 to 4 end up here.
            default:
                return LoginScreenKt$LoginScreen$5$1$1$6.popBackStackAction(this.navController);
        }
    }
}
