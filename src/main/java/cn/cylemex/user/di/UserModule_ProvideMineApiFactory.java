/*
 * Dagger-generated raw Factory with argument-free metadata annotations. get() constructs nothing:
 * each invocation throws NullPointerException rather than returning an object.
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
public final class UserModule_ProvideMineApiFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
