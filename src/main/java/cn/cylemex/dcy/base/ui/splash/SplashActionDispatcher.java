/*
 * Collects four single-argument callbacks used around the splash screen behind one Function1. The
 * index chosen at construction picks which callback runs on invoke.
 */
package cn.cylemex.dcy.base.ui.splash;

import androidx.navigation.PopUpToBuilder;

import cn.cylemex.core.utils.NetResult;

import kotlin.jvm.functions.Function1;

public final class SplashActionDispatcher implements Function1 {
    public final int index;

    public SplashActionDispatcher(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Indexes 0 to 2 cast the argument to NetResult.Failure and forward it to the
        // update-check, ad-info or content-ad-list failure handler. Any other index treats the
        // argument as a PopUpToBuilder and configures the navigation pop-up.
        switch (this.index) {
            case 0:
                return MainViewModel$checkAppUpdate$1.onCheckUpdateFailed((NetResult.Failure) obj);
            case 1:
                return MainViewModel$loadAdInfo$1.onAdInfoFailed((NetResult.Failure) obj);
            case 2:
                return MainViewModel$loadContentAdList$1.onContentAdListFailed((NetResult.Failure) obj);
            default:
                return SplashScreenKt$SplashScreen$1.configurePopUpTo((PopUpToBuilder) obj);
        }
    }
}
