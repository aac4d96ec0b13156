/*
 * Dagger-generated raw Factory with argument-free scope and qualifier annotations. Its get() has
 * no construction step and always throws NullPointerException instead of returning.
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
public final class MineRepository_Factory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
