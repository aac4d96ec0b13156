/*
 * Implements Dagger's Factory interface with no fields and no dependencies; the empty
 * ScopeMetadata and QualifierMetadata annotations record that the binding has no scope and no
 * qualifier.
 */
package cn.cylemex.news.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsultationListViewModel_Factory implements Factory {
    /**
     * Takes no arguments because the factory holds no providers to wire in.
     */
    public ConsultationListViewModel_Factory() {
    }

    @Override
    public final Object get() {
        throw null;
    }
}
