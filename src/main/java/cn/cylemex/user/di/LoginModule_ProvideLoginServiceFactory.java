/*
 * Raw Dagger Factory carrying empty scope and qualifier metadata annotations. Its get() body is a
 * bare throw null, so every call raises NullPointerException.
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
public final class LoginModule_ProvideLoginServiceFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
