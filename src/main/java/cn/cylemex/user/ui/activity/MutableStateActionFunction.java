/*
 * Wraps one MutableState and, when invoked without arguments, hands it to one of eight callbacks
 * across the about-us, privacy-setting, theme-manager and edit-profile screens, selected by
 * classId. The same state object is passed on every call, so changes a callback makes to it
 * persist across invocations.
 */
package cn.cylemex.user.ui.activity;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class MutableStateActionFunction implements Function0 {
    public final int classId;
    public final MutableState state;

    public MutableStateActionFunction(MutableState state, int classId) {
        this.classId = classId;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Ids 0-6 are matched explicitly. Id 7 and every out-of-range id reach the last
        // edit-profile callback.
        switch (this.classId) {
            case 0:
                return AboutUsActivityKt$AboutUsScreen$4.m508invoke$lambda$12$lambda$11(this.state);
            case 1:
                return PrivacySettingActivityKt$PrivacySettingScreen$2.m983invoke$lambda$23$lambda$21(this.state);
            case 2:
                return PrivacySettingActivityKt$PrivacySettingScreen$2$4.m975lambda$invoke$lambda$6$4$lambda$5(this.state);
            case 3:
                return ThemeManagerActivityKt$ThemeManagerScreen$2.m999invoke$lambda$25(this.state);
            case 4:
                return ThemeManagerActivityKt$ThemeManagerScreen$2.m996invoke$lambda$18(this.state);
            case 5:
                return ThemeManagerActivityKt$ThemeManagerScreen$2.m997invoke$lambda$20(this.state);
            case 6:
                return EditProfileActivityKt.m567invoke$lambda$30(this.state);
            default:
                return EditProfileActivityKt.m566invoke$lambda$26$lambda$24(this.state);
        }
    }
}
