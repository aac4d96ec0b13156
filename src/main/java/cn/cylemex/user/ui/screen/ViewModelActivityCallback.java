/*
 * Single-argument callback that stores a ViewModel and, depending on kind, hands it with the
 * incoming value to either an activity-result handler or an agreement setter.
 */
package cn.cylemex.user.ui.screen;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.ViewModel;

import cn.cylemex.user.ui.viewmodel.LoginViewModel;
import cn.cylemex.user.ui.viewmodel.MineHomeViewModel;

import kotlin.jvm.functions.Function1;

public final class ViewModelActivityCallback implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    /**
     * Declared as the base ViewModel type. Kinds 0 and 1 cast it to MineHomeViewModel and any
     * other kind casts it to LoginViewModel, so the stored instance must match the chosen kind.
     */
    public final ViewModel viewModel;

    public ViewModelActivityCallback(ViewModel viewModel, int i) {
        this.kind = i;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return MineHomeScrollerScreenKt.onActivityResultRefresh((MineHomeViewModel) this.viewModel, (ActivityResult) obj);
            case 1:
                return MineHomeStyleBKt.onLoginActivityResult((MineHomeViewModel) this.viewModel, (ActivityResult) obj);
            default:
                // Here the argument is a Boolean, unboxed before the call, unlike kinds 0 and 1,
                // which take an ActivityResult.
                return LoginPhoneScreenKt.setAgreementPrivacy((LoginViewModel) this.viewModel, ((Boolean) obj).booleanValue());
        }
    }
}
