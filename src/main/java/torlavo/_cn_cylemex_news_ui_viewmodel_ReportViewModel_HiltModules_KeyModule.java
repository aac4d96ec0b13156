package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Installs ReportViewModel's KeyModule in ActivityRetainedComponent, apart from its BindsModule.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "cn.cylemex.news.ui.viewmodel.ReportViewModel_HiltModules.KeyModule"
)
public class _cn_cylemex_news_ui_viewmodel_ReportViewModel_HiltModules_KeyModule {
}
