/*
 * Declares AboutUsViewModel's Dagger Factory. Its empty ScopeMetadata and QualifierMetadata
 * annotations record that the binding has no scope and no qualifier.
 */
package cn.cylemex.user.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AboutUsViewModel_Factory implements Factory<AboutUsViewModel> {

    @Override
    public AboutUsViewModel get() {
        throw null;
    }
}
