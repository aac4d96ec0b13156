/*
 * Packs up to three captured objects into a no-argument function and dispatches on classId to
 * callbacks of the edit-nickname, about-us and account-setting screens. Two constructors fix
 * classId and the field layout for ids 1 and 3. The general constructor takes the id from the
 * caller, which is how ids 0 and 2 are reached. Each case casts the three fields differently, so
 * their names do not describe their roles.
 */
package cn.cylemex.user.ui.activity;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import cn.cylemex.user.ui.viewmodel.AboutUsViewModel;
import cn.cylemex.user.ui.viewmodel.AccountSettingViewModel;
import cn.cylemex.user.ui.viewmodel.EditNicknameViewModel;

import kotlin.jvm.functions.Function0;

public final class ContextStateFunction implements Function0 {
    public final int classId;
    public final Object first;
    public final Object second;
    public final Object third;

    public ContextStateFunction(Context context, Object obj, MutableState mutableState, int classId) {
        this.classId = classId;
        this.first = context;
        this.second = obj;
        this.third = mutableState;
    }

    /**
     * Sets classId to 1 and stores the State in second and the MutableState in third, the slots
     * case 1 casts them from.
     */
    public ContextStateFunction(AboutUsViewModel aboutUsViewModel, MutableState mutableState, State state) {
        this.classId = 1;
        this.first = aboutUsViewModel;
        this.third = mutableState;
        this.second = state;
    }

    /**
     * Sets classId to 3, placing the view model in second, the context in first and the action in
     * third, the layout the default branch reads.
     */
    public ContextStateFunction(AccountSettingViewModel accountSettingViewModel, Context context, Function0 function0) {
        this.classId = 3;
        this.second = accountSettingViewModel;
        this.first = context;
        this.third = function0;
    }

    @Override
    public final Object invoke() {
        // Any id outside 0..2, not only 3, takes the default branch, which casts second to
        // AccountSettingViewModel and third to Function0.
        switch (this.classId) {
            case 0:
                {
                    MutableState state = (MutableState) this.third;
                    return EditNicknameActivityKt$EditNicknameScreen$4.m272invoke$lambda$7$lambda$6((Context) this.first, (EditNicknameViewModel) this.second, state);
                }
            case 1:
                return AboutUsActivityKt.m520invoke$lambda$17$lambda$16$lambda$15((AboutUsViewModel) this.first, (MutableState) this.third, (State) this.second);
            case 2:
                {
                    MutableState state = (MutableState) this.third;
                    return AboutUsActivityKt.m516invoke$lambda$8$lambda$7$lambda$4((Context) this.first, (State) this.second, state);
                }
            default:
                {
                    Function0 action = (Function0) this.third;
                    return AccountSettingActivityKt.m518invoke$lambda$3$lambda$2((AccountSettingViewModel) this.second, (Context) this.first, action);
                }
        }
    }
}
