/*
 * No-argument callback that carries an activity result launcher, a Context and a State and passes
 * all three, in that order, to one of four static handlers selected by kind. The same three
 * objects serve every branch, so the callback holds no per-kind data and does nothing beyond
 * choosing the handler.
 */
package cn.cylemex.user.ui.screen;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class LauncherCallback implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final ManagedActivityResultLauncher launcher;
    public final Context context;
    /**
     * Typed as State rather than MutableState, so this reference exposes no setter to the
     * handlers.
     */
    public final State state;

    public LauncherCallback(ManagedActivityResultLauncher managedActivityResultLauncher, Context context, State state, int i) {
        this.kind = i;
        this.launcher = managedActivityResultLauncher;
        this.context = context;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                State state = this.state;
                return MineHomeScrollerScreenKt$MineHomeScrollerCompose$3$1$1$1$2.handleEditProfileClick(this.launcher, this.context, state);
            case 1:
                State state2 = this.state;
                return MineHomeScrollerScreenKt$MineHomeScrollerCompose$3$1$1$1$3.handleAccountSettingClick(this.launcher, this.context, state2);
            case 2:
                State state3 = this.state;
                return MineHomeScrollerScreenKt.navigateIfLoggedIn(this.launcher, this.context, state3);
            // Kinds 3 and above, as well as negative values, all reach launchLoginIfLoggedOut.
            default:
                State state4 = this.state;
                return MineHomeStyleBKt.launchLoginIfLoggedOut(this.launcher, this.context, state4);
        }
    }
}
