/*
 * Adapts a one-argument Kotlin function to AccountSettingActivity callbacks that take a String. It
 * picks the onActivityResult or onCreate variant by classId and returns the callee's result.
 */
package cn.cylemex.user.ui.activity;

import kotlin.jvm.functions.Function1;

public final class AccountSettingStringFunction implements Function1 {
    public final int classId;
    public final AccountSettingActivity activity;

    public AccountSettingStringFunction(AccountSettingActivity activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                // The argument is cast to String, so a non-null argument of another type throws
                // ClassCastException here, while null passes through the cast.
                return AccountSettingActivity$onActivityResult$1$1.invoke$lambda$3(this.activity, (String) obj);
            default:
                return AccountSettingActivity$onCreate$1$1.invoke$lambda$3(this.activity, (String) obj);
        }
    }
}
