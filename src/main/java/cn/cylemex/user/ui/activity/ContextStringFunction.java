/*
 * Turns one captured object into a one-argument function. classId decides whether the capture is a
 * String, an EditNicknameActivity or a MutableState, and which callback receives it with the call
 * argument.
 */
package cn.cylemex.user.ui.activity;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class ContextStringFunction implements Function1 {
    public final int classId;
    public final Object captured;

    public ContextStringFunction(Object captured, int classId) {
        this.classId = classId;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                {
                    String text = (String) this.captured;
                    // Here the call argument is the Context and the captured value is the String.
                    // In the other cases the argument is the String.
                    return AboutUsActivityKt$AboutUsScreen$4.m503invoke$lambda$4$lambda$2((Context) obj, text);
                }
            case 1:
                return EditNicknameActivity$onCreate$1$1.invoke$lambda$1$lambda$0((EditNicknameActivity) this.captured, (String) obj);
            default:
                return EditNicknameActivityKt$EditNicknameScreen$4.m270invoke$lambda$3((MutableState) this.captured, (String) obj);
        }
    }
}
