/*
 * Replays a captured argument list when called with a Composer and a boxed int, for either the
 * phone login screen or a home list section. Each constructor fixes kind and fills the same eight
 * fields, but four of those fields change type with kind. invoke() therefore casts them only
 * inside the matching branch. In both branches the Composer and int go last, after the stored
 * changed and defaults values.
 */
package cn.cylemex.user.ui.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import cn.cylemex.core.wx.WeChatBindHandler;
import cn.cylemex.user.ui.viewmodel.LoginViewModel;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class ScreenComposable implements Function2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final Object firstArg;
    public final Function0 action;
    public final Object secondArg;
    public final Object thirdArg;
    public final Function1 consumer;
    /**
     * Typed as the common Function interface so it can hold a Function4 for kind 0 and a Function1
     * for kind 1.
     */
    public final Function function;
    public final int changed;
    public final int defaults;

    /**
     * Sets kind 0: firstArg holds the Modifier, secondArg the LoginViewModel and thirdArg the
     * WeChatBindHandler.
     */
    public ScreenComposable(Function0 function0, Function1 function1, Modifier modifier, LoginViewModel loginViewModel, WeChatBindHandler weChatBindHandler, Function4 function4, int i, int i2) {
        this.kind = 0;
        this.action = function0;
        this.consumer = function1;
        this.firstArg = modifier;
        this.secondArg = loginViewModel;
        this.thirdArg = weChatBindHandler;
        this.function = function4;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                Function0 function0 = this.action;
                Function1 function1 = this.consumer;
                LoginViewModel loginViewModel = (LoginViewModel) this.secondArg;
                int i = this.changed;
                int i2 = this.defaults;
                // Field order is not call order here: action and consumer come before the
                // Modifier, and the view model and handler follow it.
                return LoginPhoneScreenKt.updateLoginPhoneScreen(function0, function1, (Modifier) this.firstArg, loginViewModel, (WeChatBindHandler) this.thirdArg, (Function4) this.function, i, i2, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                int i3 = this.changed;
                int i4 = this.defaults;
                // The call follows the kind 1 constructor's parameter order exactly, with firstArg
                // read back as the List and the function field cast to Function1.
                return MineHomeStyleBKt.recomposeListSection((List) this.firstArg, this.action, (Function0) this.secondArg, (Function0) this.thirdArg, this.consumer, (Function1) this.function, i3, i4, composer2, intValue2);
        }
    }

    /**
     * Sets kind 1 and stores the three Function0 values in action, secondArg and thirdArg, and the
     * two Function1 values in consumer and function.
     */
    public ScreenComposable(List list, Function0 function0, Function0 function02, Function0 function03, Function1 function1, Function1 function12, int i, int i2) {
        this.kind = 1;
        this.firstArg = list;
        this.action = function0;
        this.secondArg = function02;
        this.thirdArg = function03;
        this.consumer = function1;
        this.function = function12;
        this.changed = i;
        this.defaults = i2;
    }
}
