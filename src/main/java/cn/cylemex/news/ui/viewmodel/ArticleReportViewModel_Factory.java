/*
 * Declares a Dagger Factory typed to ArticleReportViewModel and marked with the DaggerGenerated,
 * ScopeMetadata and QualifierMetadata annotations.
 */
package cn.cylemex.news.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArticleReportViewModel_Factory implements Factory<ArticleReportViewModel> {
    @Override
    public ArticleReportViewModel get() {
        throw null;
    }
}
