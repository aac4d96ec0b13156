/*
 * Dagger-generated raw Factory with argument-free scope and qualifier annotations. Every get()
 * call throws NullPointerException, so it never returns an instance.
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
public final class UserModule_ProvideWeChatServiceFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
