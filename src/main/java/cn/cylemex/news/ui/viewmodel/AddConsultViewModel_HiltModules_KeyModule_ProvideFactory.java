/*
 * Supplies a Boolean through Dagger's Factory interface. Each get call delegates to
 * KeyModule.provide, which returns true, so the boxed result is always Boolean.TRUE.
 */
package cn.cylemex.news.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class AddConsultViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return AddConsultViewModel_HiltModules.KeyModule.provide();
    }

    public static final class InstanceHolder {
    }
}
