/*
 * Dagger-generated Factory, raw and without scope or qualifier values. Each call to get() ends by
 * throwing NullPointerException, so no object ever comes back.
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
public final class UserRepository_Factory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
