/*
 * Declares MineHomeViewModel's Dagger Factory. Its empty ScopeMetadata and QualifierMetadata
 * annotations record that the binding has no scope and no qualifier.
 */
package cn.cylemex.user.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MineHomeViewModel_Factory implements Factory<MineHomeViewModel> {

    @Override
    public MineHomeViewModel get() {
        throw null;
    }
}
