/*
 * Empty marker class whose annotation has Hilt install
 * ArticleReportViewModel_HiltModules.BindsModule into the ViewModelComponent binding graph.
 */
package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "cn.cylemex.news.ui.viewmodel.ArticleReportViewModel_HiltModules.BindsModule"
)
public class _cn_cylemex_news_ui_viewmodel_ArticleReportViewModel_HiltModules_BindsModule {
}
