/*
 * Four-argument callback that casts its inputs to three Strings and a Boolean and passes them to
 * LoginPhoneScreenKt.ignoreNavigationArgs.
 */
package cn.cylemex.user.ui.screen;

import kotlin.jvm.functions.Function4;

public final class PhoneLoginCallback implements Function4 {
    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        return LoginPhoneScreenKt.ignoreNavigationArgs((String) obj, (String) obj2, (String) obj3, (Boolean) obj4);
    }
}
