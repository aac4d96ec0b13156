/*
 * Holds only classId and, when invoked, calls one of four argument-free screen callbacks and
 * returns its result.
 */
package cn.cylemex.user.ui.activity;

import kotlin.jvm.functions.Function0;

public final class IntActionFunction implements Function0 {
    public final int classId;

    public IntActionFunction(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        // Ids 0-2 each select a specific callback, while 3 and any other value go to the last
        // privacy-setting callback.
        switch (this.classId) {
            case 0:
                return AboutUsActivityKt$AboutUsScreen$4.m513invoke$lambda$15$lambda$14$lambda$13();
            case 1:
                return AccountSettingActivityKt$AccountSettingScreen$12.invoke$lambda$0();
            case 2:
                return PrivacySettingActivityKt$PrivacySettingScreen$2.m989lambda$invoke$lambda$6$lambda$40$lambda$39$lambda$38();
            default:
                return PrivacySettingActivityKt$PrivacySettingScreen$2.m990lambda$invoke$lambda$6$lambda$44$lambda$43$lambda$42();
        }
    }
}
