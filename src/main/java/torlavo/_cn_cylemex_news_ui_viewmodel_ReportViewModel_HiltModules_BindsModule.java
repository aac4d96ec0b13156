package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Installs ReportViewModel's BindsModule in ViewModelComponent, apart from its KeyModule.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "cn.cylemex.news.ui.viewmodel.ReportViewModel_HiltModules.BindsModule"
)
public class _cn_cylemex_news_ui_viewmodel_ReportViewModel_HiltModules_BindsModule {
}
