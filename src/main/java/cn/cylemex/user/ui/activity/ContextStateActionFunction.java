/*
 * Captures two objects and, when invoked without arguments, hands them to one of five callbacks
 * for the account-setting, privacy-setting and edit-profile screens. Field roles differ per id, so
 * each creation site must supply the pair in the order its case casts them.
 */
package cn.cylemex.user.ui.activity;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import cn.cylemex.core.data.local.AppInfoDataSource;
import cn.cylemex.user.ui.viewmodel.AccountSettingViewModel;

import kotlin.jvm.functions.Function0;

public final class ContextStateActionFunction implements Function0 {
    public final int classId;
    public final Object second;
    public final Object first;

    /**
     * Fixes classId at 2 and stores context in second and state in first, matching the argument
     * order case 2 expects.
     */
    public ContextStateActionFunction(Context context, MutableState state) {
        this.classId = 2;
        this.second = context;
        this.first = state;
    }

    public ContextStateActionFunction(Object first, Object second, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Case 2 passes second before first, unlike the other cases. Ids above 3 or below 0 fall
        // to the default edit-profile branch, which requires first to be a
        // ManagedActivityResultLauncher.
        switch (this.classId) {
            case 0:
                return AccountSettingActivityKt$AccountSettingScreen$12.m255invoke$lambda$7$lambda$6$lambda$2((AccountSettingViewModel) this.first, (Context) this.second);
            case 1:
                return PrivacySettingActivityKt$PrivacySettingScreen$2.m984invoke$lambda$28$lambda$27((AppInfoDataSource) this.first, (MutableState) this.second);
            case 2:
                return PrivacySettingActivityKt$PrivacySettingScreen$2.m981lambda$invoke$lambda$11$lambda$9((Context) this.second, (MutableState) this.first);
            case 3:
                return PrivacySettingActivityKt$PrivacySettingScreen$2$3.m1001invoke$lambda$1((MutableState) this.first, (MutableState) this.second);
            default:
                return EditProfileActivityKt.m565invoke$lambda$28((ManagedActivityResultLauncher) this.first, (MutableState) this.second);
        }
    }
}
