/*
 * Wraps an AccountSettingActivity as a no-argument Kotlin function. On invoke it forwards the
 * activity to one of two activity callbacks, chosen by classId, and returns the callee's result
 * unchanged.
 */
package cn.cylemex.user.ui.activity;

import kotlin.jvm.functions.Function0;

public final class AccountSettingActionFunction implements Function0 {
    public final int classId;
    public final AccountSettingActivity activity;

    public AccountSettingActionFunction(AccountSettingActivity activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Only 0 picks the onActivityResult callback. Every other id, negatives included, falls to
        // the onCreate one.
        switch (this.classId) {
            case 0:
                return AccountSettingActivity$onActivityResult$1$1.invoke$lambda$0(this.activity);
            default:
                return AccountSettingActivity$onCreate$1$1.invoke$lambda$0(this.activity);
        }
    }
}
