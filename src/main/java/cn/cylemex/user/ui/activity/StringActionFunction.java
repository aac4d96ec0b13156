/*
 * Captures one String and, on invoke, passes it to one of four callbacks from the about-us and
 * privacy-setting screens, chosen by classId.
 */
package cn.cylemex.user.ui.activity;

import kotlin.jvm.functions.Function0;

public final class StringActionFunction implements Function0 {
    public final int classId;
    public final String text;

    public StringActionFunction(String text, int classId) {
        this.classId = classId;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // Id 3 and any value outside 0..2 run the last privacy-setting callback, so adding a new
        // id needs its own case before the default.
        switch (this.classId) {
            case 0:
                return AboutUsActivityKt$AboutUsScreen$4.m510invoke$lambda$10$lambda$7(this.text);
            case 1:
                return AboutUsActivityKt$AboutUsScreen$4.m511invoke$lambda$10$lambda$8(this.text);
            case 2:
                return PrivacySettingActivityKt$PrivacySettingScreen$2.m992invoke$lambda$46(this.text);
            default:
                return PrivacySettingActivityKt$PrivacySettingScreen$2.m991invoke$lambda$44(this.text);
        }
    }
}
