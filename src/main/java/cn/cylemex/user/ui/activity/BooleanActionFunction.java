/*
 * Pairs a boolean with a target object and, on invoke, passes both to one of two callbacks
 * selected by classId, returning the callee's result.
 */
package cn.cylemex.user.ui.activity;

import kotlin.jvm.functions.Function0;

public final class BooleanActionFunction implements Function0 {
    public final int classId;
    public final boolean flag;
    public final Object target;

    public BooleanActionFunction(int classId, Object target, boolean flag) {
        this.classId = classId;
        this.flag = flag;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Id 0 requires target to be a LoginHomeActivity, and every other id treats target as a
        // Function0, so callers must match the two.
        switch (this.classId) {
            case 0:
                return LoginHomeActivity$onCreate$1$1.invoke$lambda$1(this.flag, (LoginHomeActivity) this.target);
            default:
                return AboutUsActivityKt.m521invoke$lambda$18$lambda$17(this.flag, (Function0) this.target);
        }
    }
}
