/*
 * Dagger Factory whose get() asks the UserModule singleton for a UserRemoteDataSource and passes
 * it through Preconditions.checkNotNullFromProvides before returning it. InstanceHolder is an
 * empty nested class.
 */
package cn.cylemex.user.di;

import cn.cylemex.user.data.remote.UserRemoteDataSource;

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
public final class UserModule_ProvideUserRemoteDataSourceFactory implements Factory {

    @Override
    public final Object get() {
        // Each call goes back to the module, because the factory stores nothing between calls.
        UserRemoteDataSource source = UserModule.INSTANCE.provideUserRemoteDataSource();
        Preconditions.checkNotNullFromProvides(source);
        return source;
    }

    public static final class InstanceHolder {
    }
}
