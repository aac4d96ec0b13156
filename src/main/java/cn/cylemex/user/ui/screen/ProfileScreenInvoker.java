/*
 * Routes an id fixed at construction to one of nine argument-free handlers. Ids 0 to 7 reach
 * successive MineHomeStyleC handlers, and every other id reaches one WeChatBindPhoneScreen
 * handler; invoke() returns whatever that handler returns.
 */
package cn.cylemex.user.ui.screen;

import kotlin.jvm.functions.Function0;

public final class ProfileScreenInvoker implements Function0 {
    public final int $id;

    public ProfileScreenInvoker(int i) {
        this.$id = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                return MineHomeStyleCKt.MineHomeStyleC$lambda$2();
            case 1:
                return MineHomeStyleCKt.MineHomeStyleC$lambda$4();
            case 2:
                return MineHomeStyleCKt.MineHomeStyleC$lambda$6();
            case 3:
                return MineHomeStyleCKt.MineHomeStyleC$lambda$8();
            case 4:
                return MineHomeStyleCKt.MineHomeStyleC$lambda$11();
            case 5:
                return MineHomeStyleCKt.MineHomeStyleC$lambda$14();
            case 6:
                return MineHomeStyleCKt.MineHomeStyleC$lambda$17();
            case 7:
                return MineHomeStyleCKt.MineHomeStyleC$lambda$20();
            // There is no range check, so 8, negative ids and any larger value all end here.
            default:
                return WeChatBindPhoneScreenKt.WeChatBindPhoneScreen$lambda$7();
        }
    }
}
