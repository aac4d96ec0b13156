/*
 * Captures an int, a Context and a MutableState and passes all three, unchanged and in that order,
 * to one of two edit-profile screen callbacks selected by classId.
 */
package cn.cylemex.user.ui.activity;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class EditProfileScreenFunction implements Function0 {
    public final int classId;
    public final int value;
    public final Context context;
    public final MutableState state;

    public EditProfileScreenFunction(int value, Context context, MutableState state, int classId) {
        this.classId = classId;
        this.value = value;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Only 0 reaches the first callback. Every other id, negatives included, uses the second,
        // so callers cannot rely on an out-of-range id failing.
        switch (this.classId) {
            case 0:
                return EditProfileActivityKt$EditProfileScreen$6.m573invoke$lambda$1$lambda$0(this.value, this.context, this.state);
            default:
                return EditProfileActivityKt$EditProfileScreen$6.m575invoke$lambda$20$lambda$13$lambda$12(this.value, this.context, this.state);
        }
    }
}
