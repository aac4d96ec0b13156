/*
 * Wraps two no-argument actions selected by the constructor index. Index 0 navigates the captured
 * NavHostController to the main screen, and any other value runs the skip action with the captured
 * Function0.
 */
package cn.cylemex.dcy.base.ui.splash;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

public final class SplashNavigationAction implements Function0 {
    public final int index;
    /**
     * The target is cast on invoke to the type its index needs, so a mismatched pairing of target
     * and index only fails when the action runs.
     */
    public final Object target;

    public SplashNavigationAction(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                Object navigateToMain;
                navigateToMain = SplashScreenKt$SplashScreen$1.navigateToMain((NavHostController) this.target);
                return navigateToMain;
            default:
                Object invokeSkipAction;
                invokeSkipAction = SplashScreenKt.invokeSkipAction((Function0) this.target);
                return invokeSkipAction;
        }
    }
}
