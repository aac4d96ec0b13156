/*
 * Dagger-generated Factory, declared raw, with scope and qualifier annotations that carry no
 * values. Any call to get() throws NullPointerException, so nothing is provided.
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
public final class UserModule_ProvideResourceUploadApiFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
