/*
 * Dispatches a stored id to one of thirty argument-free screen handlers, so one Function0 type can
 * serve as the click callback for many buttons across the login, password-recovery and mine-home
 * screens. The id is fixed in the constructor, and each invoke() runs exactly one handler and
 * passes back its return value unchanged.
 */
package cn.cylemex.user.ui.screen;

import kotlin.jvm.functions.Function0;

public final class IdClickAction implements Function0 {
    public final int $id;

    public IdClickAction(int i) {
        this.$id = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids are positional: changing a case number reroutes every caller that was built with the
        // old number.
        switch (this.$id) {
            case 0:
                return MineHomeScrollerScreenKt$MineHomeScrollerCompose$3$1$1$1$4.handleAboutUsClick();
            case 1:
                return MineHomeScrollerScreenKt$MineHomeScrollerCompose$3$1$1$1$5.handlePrivacySettingClick();
            // Ids 2 to 14 call into the two MineHomeStyleWanShan handler holders: 2 to 6 on the
            // $2$1$1 one and 7 to 14 on the $2$1$2 one.
            case 2:
                return MineHomeStyleWanShanKt$MineHomeStyleWanShan$2$1$1.navigateToEditProfileFromAvatar();
            case 3:
                return MineHomeStyleWanShanKt$MineHomeStyleWanShan$2$1$1.navigateToEditProfileFromNickname();
            case 4:
                return MineHomeStyleWanShanKt$MineHomeStyleWanShan$2$1$1.onAvatarClick();
            case 5:
                return MineHomeStyleWanShanKt$MineHomeStyleWanShan$2$1$1.onNicknameClick();
            case 6:
                return MineHomeStyleWanShanKt$MineHomeStyleWanShan$2$1$1.navigateToEditProfileFromSettings();
            case 7:
                return MineHomeStyleWanShanKt$MineHomeStyleWanShan$2$1$2.navigateToAccountSetting();
            case 8:
                return MineHomeStyleWanShanKt$MineHomeStyleWanShan$2$1$2.navigateToPrivacySetting();
            case 9:
                return MineHomeStyleWanShanKt$MineHomeStyleWanShan$2$1$2.navigateToMineConsult();
            case 10:
                return MineHomeStyleWanShanKt$MineHomeStyleWanShan$2$1$2.requireLoginForAccount();
            case 11:
                return MineHomeStyleWanShanKt$MineHomeStyleWanShan$2$1$2.requireLoginForConsult();
            case 12:
                return MineHomeStyleWanShanKt$MineHomeStyleWanShan$2$1$2.requireLoginForPrivacy();
            case 13:
                return MineHomeStyleWanShanKt$MineHomeStyleWanShan$2$1$2.navigateToAboutUs();
            case 14:
                return MineHomeStyleWanShanKt$MineHomeStyleWanShan$2$1$2.navigateToSecurityReport();
            case 15:
                return ForgotPasswordScreenKt.ForgotPasswordScreen$lambda$0();
            case 16:
                return ForgotPasswordScreenKt.ForgotPasswordScreen$lambda$2();
            // The two login screens list the same pair in opposite order. For password login, 17
            // is privacy policy and 18 is user agreement; for phone login, 19 is user agreement
            // and 20 is privacy policy.
            case 17:
                return LoginPasswordScreenKt.onPrivacyPolicyClick();
            case 18:
                return LoginPasswordScreenKt.onUserAgreementClick();
            case 19:
                return LoginPhoneScreenKt.onUserAgreementClick();
            case 20:
                return LoginPhoneScreenKt.onPrivacyPolicyClick();
            // Ids 21 to 26 are MineHomeStyleA entries, and 27 onward are MineHomeStyleB entries.
            case 21:
                return MineHomeStyleAKt.onHeaderAvatarClick();
            case 22:
                return MineHomeStyleAKt.onHeaderSettingsClick();
            case 23:
                return MineHomeStyleAKt.onAccountSettingClick();
            case 24:
                return MineHomeStyleAKt.onPrivacySettingClick();
            case 25:
                return MineHomeStyleAKt.onAboutUsClick();
            case 26:
                return MineHomeStyleAKt.onHelpFeedbackClick();
            case 27:
                return MineHomeStyleBKt.onLoginClick();
            case 28:
                return MineHomeStyleBKt.onMyLikesClick();
            // The default catches 29 and any id that no case lists, including negatives, so an
            // out-of-range id runs onMyFavoritesClick instead of failing.
            default:
                return MineHomeStyleBKt.onMyFavoritesClick();
        }
    }
}
