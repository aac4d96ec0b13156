/*
 * Raw Dagger-generated Factory with empty scope and qualifier metadata. Its get() never returns,
 * since the only statement throws NullPointerException.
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
public final class UserModule_ProvideUserRepositoryFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
