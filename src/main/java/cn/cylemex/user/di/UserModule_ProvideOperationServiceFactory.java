/*
 * Raw Factory marked as Dagger-generated, with empty scope and qualifier metadata. get() always
 * ends in throw null, which raises NullPointerException on every single call.
 */
package cn.cylemex.user.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class UserModule_ProvideOperationServiceFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
