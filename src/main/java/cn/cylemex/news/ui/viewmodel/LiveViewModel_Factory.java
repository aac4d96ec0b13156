/*
 * Implements Dagger's Factory interface with no fields or constructor parameters; the empty
 * ScopeMetadata and QualifierMetadata annotations mark the binding as unscoped and unqualified.
 */
package cn.cylemex.news.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LiveViewModel_Factory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
