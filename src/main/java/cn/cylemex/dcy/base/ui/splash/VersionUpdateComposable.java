/*
 * Provides two composable callbacks as one Function2, and the constructor overload decides which
 * one runs. The MainViewModel overload sets index 0 and restarts the start screen, while the
 * AppVersionEntity overload sets index 1 and shows the update dialog from the about page. The
 * fields entity and extra are untyped so that both overloads can share them.
 */
package cn.cylemex.dcy.base.ui.splash;

import androidx.compose.runtime.Composer;

import cn.cylemex.core.config.AppConfig;
import cn.cylemex.user.data.model.AppVersionEntity;
import cn.cylemex.user.ui.activity.AboutUsActivityKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VersionUpdateComposable implements Function2 {
    public final int index;
    /**
     * Holds a MainViewModel when the index is 0 and an AppVersionEntity when the index is 1, and
     * invoke casts it to match.
     */
    public final Object entity;
    public final boolean enabled;
    /**
     * Holds an AppConfig in the first overload and a second Function0 in the second. In the dialog
     * branch it is passed after onClick.
     */
    public final Object extra;
    public final Function0 onClick;
    public final int changed;

    /**
     * This overload always sets index 0, so its stored MainViewModel and AppConfig are only read
     * by the start-screen branch.
     */
    public VersionUpdateComposable(MainViewModel mainViewModel, AppConfig appConfig, boolean z, Function0 function0, int i) {
        this.index = 0;
        this.entity = mainViewModel;
        this.extra = appConfig;
        this.enabled = z;
        this.onClick = function0;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return SplashScreenKt.restartStartScreen((MainViewModel) this.entity, (AppConfig) this.extra, this.enabled, this.onClick, this.changed, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                // Only the second constructor stores a non-zero index, so the casts here match the
                // AppVersionEntity and Function0 that it stored.
                return AboutUsActivityKt.showUpdateDialog((AppVersionEntity) this.entity, this.enabled, this.onClick, (Function0) this.extra, this.changed, composer2, intValue2);
        }
    }

    /**
     * Here function0 becomes onClick and function02 becomes extra. For example, (entity, true, f1,
     * f2, 0) passes f1 and then f2 to showUpdateDialog.
     */
    public VersionUpdateComposable(AppVersionEntity appVersionEntity, boolean z, Function0 function0, Function0 function02, int i) {
        this.index = 1;
        this.entity = appVersionEntity;
        this.enabled = z;
        this.onClick = function0;
        this.extra = function02;
        this.changed = i;
    }
}
