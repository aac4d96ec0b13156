/*
 * Raw Factory annotated as Dagger-generated, with empty scope and qualifier metadata. Calling
 * get() never yields a value, because throw null raises NullPointerException every time.
 */
package cn.cylemex.user.data.repository;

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
public final class ResourceUploadRepository_Factory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
