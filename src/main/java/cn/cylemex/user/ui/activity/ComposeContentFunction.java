/*
 * Acts as a two-argument Kotlin function taking a Composer and an int. It forwards its captured
 * text, flag, action and extra int, followed by those two arguments, to one of two composable
 * content callbacks chosen by classId.
 */
package cn.cylemex.user.ui.activity;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeContentFunction implements Function2 {
    public final int classId;
    public final String text;
    public final boolean flag;
    public final Function0 action;
    /**
     * Passed through unchanged ahead of the Composer arguments, and only the callee gives it
     * meaning.
     */
    public final int extra;

    public ComposeContentFunction(String text, boolean flag, Function0 action, int extra, int classId) {
        this.classId = classId;
        this.text = text;
        this.flag = flag;
        this.action = action;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                return SecurityReportActivityKt.m583invoke$lambda$4$lambda$1$lambda$0(this.text, this.flag, this.action, this.extra, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ThemeManagerActivityKt.m1005invoke$lambda$13$lambda$12$lambda$11(this.text, this.flag, this.action, this.extra, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
