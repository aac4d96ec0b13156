/*
 * Acts as one no-argument Kotlin function for several activities and screens. Target holds
 * whatever object the chosen callback needs, and classId decides both the callback and the type
 * target is cast to. Creators must pair each id with a target of the matching type, since nothing
 * checks this before invoke. The callee's result is returned as is.
 */
package cn.cylemex.user.ui.activity;

import android.content.Context;

import androidx.activity.ComponentActivity;

import cn.cylemex.core.data.local.AppInfoDataSource;
import cn.cylemex.core.data.local.UserLocalDataSource;

import kotlin.jvm.functions.Function0;

public final class ActivityCreateDispatcher implements Function0 {
    public final int classId;
    /**
     * Typed as Object because the cases expect different types. Ids 0-5, 10 and the default expect
     * activities, 6 expects a UserLocalDataSource, 7 a ComponentActivity, 8 an AppInfoDataSource
     * and 9 a Context.
     */
    public final Object target;

    public ActivityCreateDispatcher(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // A target of the wrong type for its id fails with ClassCastException only when invoke
        // runs, not at construction. Ids above 10 or below 0 take the ThemeManagerActivity branch.
        switch (this.classId) {
            case 0:
                return AboutAppActivity$onCreate$1$1.invoke$lambda$0((AboutAppActivity) this.target);
            case 1:
                return AboutUsActivity$onCreate$1$1.invoke$lambda$0((AboutUsActivity) this.target);
            case 2:
                return EditNicknameActivity$onCreate$1$1.invoke$lambda$0((EditNicknameActivity) this.target);
            case 3:
                return HelpFeedbackActivity$onCreate$1$1.invoke$lambda$0((HelpFeedbackActivity) this.target);
            case 4:
                return LoginHomeActivity$onCreate$1$1.invoke$lambda$0((LoginHomeActivity) this.target);
            case 5:
                return PrivacySettingActivity$onCreate$1$1.invoke$lambda$0((PrivacySettingActivity) this.target);
            case 6:
                return PrivacySettingActivityKt$PrivacySettingScreen$2.m986invoke$lambda$30((UserLocalDataSource) this.target);
            case 7:
                return PrivacySettingActivityKt$PrivacySettingScreen$2.m985invoke$lambda$26((ComponentActivity) this.target);
            case 8:
                return PrivacySettingActivityKt$PrivacySettingScreen$2.m987invoke$lambda$34((AppInfoDataSource) this.target);
            case 9:
                return PrivacySettingActivityKt$PrivacySettingScreen$2.m988invoke$lambda$37$lambda$36((Context) this.target);
            case 10:
                return SecurityReportActivity$onCreate$1$1.invoke$lambda$0((SecurityReportActivity) this.target);
            default:
                return ThemeManagerActivity$onCreate$1$1.invoke$lambda$0((ThemeManagerActivity) this.target);
        }
    }
}
