/*
 * Packs seven Context-taking click handlers into one zero-argument callback. Each instance stores
 * a Context and an id, and invoke() uses the id to pick which handler gets that Context, then
 * returns that handler's result. Both fields are final, so a handler only ever sees the Context
 * passed to the constructor.
 */
package cn.cylemex.user.ui.screen;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class ContextNavigationAction implements Function0 {
    public final Context $context;
    public final int $id;

    public ContextNavigationAction(Context context, int i) {
        this.$id = i;
        this.$context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                return MineHomeStyleWanShanKt$MineHomeStyleWanShan$2$1$2.navigateToMyLikes(this.$context);
            case 1:
                return MineHomeStyleBKt.onHeaderAccountClick(this.$context);
            case 2:
                return MineHomeStyleBKt.onHeaderPrivacyClick(this.$context);
            case 3:
                return MineHomeStyleBKt.onAccountSettingClick(this.$context);
            case 4:
                return MineHomeStyleBKt.onPrivacySettingClick(this.$context);
            case 5:
                return MineHomeStyleBKt.onAboutUsClick(this.$context);
            // Any id other than 0 to 5, negatives included, lands here.
            default:
                return MineHomeStyleBKt.onHelpFeedbackClick(this.$context);
        }
    }
}
