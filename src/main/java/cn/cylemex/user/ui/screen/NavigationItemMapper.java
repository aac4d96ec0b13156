/*
 * Stateless single-argument callback: the constructor records only kind, and invoke() casts its
 * argument to the type that kind expects before passing it to one static function. Kinds 0 to 6
 * configure a NavArgumentBuilder. Kinds 7 to 12 handle a clicked service or setting item from one
 * of three home styles, and any other kind handles a String.
 */
package cn.cylemex.user.ui.screen;

import androidx.navigation.NavArgumentBuilder;

import cn.cylemex.user.ui.model.MineServiceItem;
import cn.cylemex.user.ui.model.MineSettingItem;

import kotlin.jvm.functions.Function1;

public final class NavigationItemMapper implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int kind;

    /**
     * No target is captured, so instances with the same kind behave identically and can be shared.
     */
    public NavigationItemMapper(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return LoginScreenKt$LoginScreen$5.setImageCaptchaPhoneType((NavArgumentBuilder) obj);
            case 1:
                return LoginScreenKt$LoginScreen$5.setImageCaptchaNextType((NavArgumentBuilder) obj);
            case 2:
                return LoginScreenKt$LoginScreen$5.setVerificationPhoneType((NavArgumentBuilder) obj);
            case 3:
                return LoginScreenKt$LoginScreen$5.setWeChatPhoneType((NavArgumentBuilder) obj);
            case 4:
                return LoginScreenKt$LoginScreen$5.setOpenIdType((NavArgumentBuilder) obj);
            case 5:
                return LoginScreenKt$LoginScreen$5.setUnionIdType((NavArgumentBuilder) obj);
            case 6:
                return LoginScreenKt$LoginScreen$5.setPhoneEditableType((NavArgumentBuilder) obj);
            case 7:
                // From here the argument type alternates by case: kinds 7, 10 and 11 take a
                // MineServiceItem, and kinds 8, 9 and 12 take a MineSettingItem. Passing the other
                // item type throws ClassCastException.
                return MineHomeStyleAKt.onServiceItemClick((MineServiceItem) obj);
            case 8:
                return MineHomeStyleAKt.onSettingItemClick((MineSettingItem) obj);
            case 9:
                return MineHomeStyleBKt.ignoreSettingItemClick((MineSettingItem) obj);
            case 10:
                return MineHomeStyleBKt.ignoreServiceItemClick((MineServiceItem) obj);
            case 11:
                return MineHomeStyleCKt.onServiceItemClick((MineServiceItem) obj);
            case 12:
                return MineHomeStyleCKt.onSettingItemClick((MineSettingItem) obj);
            default:
                // Kind 13 and every other unmatched value expect a String.
                return WeChatBindPhoneScreenKt.ignorePhoneChange((String) obj);
        }
    }
}
