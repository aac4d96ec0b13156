/*
 * Implements Dagger's Factory for ReportViewModel, whose get method is the provider entry point
 * the injection graph calls for this type.
 */
package cn.cylemex.news.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReportViewModel_Factory implements Factory<ReportViewModel> {
  @Override
  public ReportViewModel get() {
    throw null;
  }
}
