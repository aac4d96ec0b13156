/*
 * Packs two one-argument callbacks whose captured target has a different type for each index.
 * Index 0 holds a NavHostController and applies navigation options to reach the main screen. Any
 * other index holds a String and builds an ad video view from the Context passed to invoke.
 */
package cn.cylemex.dcy.base.ui.splash;

import android.content.Context;

import androidx.navigation.NavHostController;
import androidx.navigation.NavOptionsBuilder;

import kotlin.jvm.functions.Function1;

public final class SplashNavOptionsAction implements Function1 {
    public final int index;
    /**
     * The target is typed as Object so that both branches can share it. Each branch casts it on
     * invoke, so a target that does not match its index fails with ClassCastException on invoke,
     * not at construction.
     */
    public final Object target;

    public SplashNavOptionsAction(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                Object navigateToMainWithOptions;
                navigateToMainWithOptions = SplashScreenKt$SplashScreen$1.navigateToMainWithOptions((NavHostController) this.target, (NavOptionsBuilder) obj);
                return navigateToMainWithOptions;
            default:
                Object createAdVideoView;
                createAdVideoView = SplashScreenKt.createAdVideoView((Context) obj, (String) this.target);
                return createAdVideoView;
        }
    }
}
