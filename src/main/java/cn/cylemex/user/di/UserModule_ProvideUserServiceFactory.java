/*
 * Dagger Factory that returns the UserService from UserModule.INSTANCE.provideUserService(), after
 * handing it to Preconditions.checkNotNullFromProvides. The nested InstanceHolder has no members.
 */
package cn.cylemex.user.di;

import cn.cylemex.user.data.remote.UserService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast"
})
public final class UserModule_ProvideUserServiceFactory implements Factory {

    @Override
    public final Object get() {
        // Nothing is cached here, so whether callers share one service depends only on
        // provideUserService.
        UserService service = UserModule.INSTANCE.provideUserService();
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }

    public static final class InstanceHolder {
    }
}
