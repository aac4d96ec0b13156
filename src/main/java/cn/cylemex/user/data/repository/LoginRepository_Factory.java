/*
 * Raw Dagger Factory marked Dagger-generated, with argument-free scope and qualifier metadata.
 * get() never returns an object, since every call throws NullPointerException.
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
public final class LoginRepository_Factory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
