/*
 * A zero-argument Kotlin function that returns the result of one of four ProfileScreenKt helpers
 * or one of two ApiServiceFactory providers, picked by a kind fixed at construction. Each invoke
 * calls the chosen provider again.
 */
package profile;

import cn.cylemex.dcy.base.ui.mine.ProfileScreenKt;
import cn.cylemex.user.data.remote.ApiServiceFactory;

import kotlin.jvm.functions.Function0;

public final class ProfileSupplier implements Function0 {
    public final int kind;

    public ProfileSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ProfileScreenKt.doNothingD();

            case 1:
                return ProfileScreenKt.doNothingE();

            case 2:
                return ProfileScreenKt.doNothingF();

            case 3:
                return ProfileScreenKt.doNothingG();

            case 4:
                return ApiServiceFactory.provideRetrofit();

            // Kinds above 4, and negative kinds, all yield the user service.
            default:
                return ApiServiceFactory.provideUserService();
        }
    }
}
