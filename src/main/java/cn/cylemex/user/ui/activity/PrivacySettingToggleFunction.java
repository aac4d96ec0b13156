/*
 * Handles privacy-setting toggles that take a Boolean. It unboxes the argument and passes it, the
 * owner object and six captured MutableState values to one of two screen callbacks. classId also
 * decides what the owner must be: a ComponentActivity for 0 and an AppInfoDataSource otherwise.
 * Both callbacks receive all six states in the same order.
 */
package cn.cylemex.user.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.MutableState;

import cn.cylemex.core.data.local.AppInfoDataSource;

import kotlin.jvm.functions.Function1;

public final class PrivacySettingToggleFunction implements Function1 {
    public final int classId;
    /**
     * Typed as Object because its type depends on classId. A mismatch surfaces as
     * ClassCastException only inside invoke.
     */
    public final Object target;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;
    public final MutableState fifthState;
    public final MutableState sixthState;

    public PrivacySettingToggleFunction(Object target, MutableState firstState, MutableState secondState, MutableState thirdState, MutableState fourthState, MutableState fifthState, MutableState sixthState, int classId) {
        this.classId = classId;
        this.target = target;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
    }

    @Override
    public final Object invoke(Object obj) {
        int id = this.classId;
        // Unboxing happens before dispatch, so a null argument throws NullPointerException
        // whatever the classId.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        // The fifth and sixth states are copied into locals while the first four are read from the
        // fields at the call. Both routes give the same values because the fields are final.
        MutableState mutableState = this.fifthState;
        MutableState mutableState2 = this.sixthState;
        Object owner = this.target;
        switch (id) {
            case 0:
                return PrivacySettingActivityKt$PrivacySettingScreen$2.m978invoke$lambda$14((ComponentActivity) owner, this.firstState, this.secondState, this.thirdState, this.fourthState, mutableState, mutableState2, booleanValue);
            default:
                return PrivacySettingActivityKt$PrivacySettingScreen$2.m979invoke$lambda$18((AppInfoDataSource) owner, this.firstState, this.secondState, this.thirdState, this.fourthState, mutableState, mutableState2, booleanValue);
        }
    }
}
