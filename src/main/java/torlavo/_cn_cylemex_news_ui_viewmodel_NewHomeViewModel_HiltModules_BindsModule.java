package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Installs NewHomeViewModel's BindsModule in ViewModelComponent, apart from its KeyModule.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "cn.cylemex.news.ui.viewmodel.NewHomeViewModel_HiltModules.BindsModule"
)
public class _cn_cylemex_news_ui_viewmodel_NewHomeViewModel_HiltModules_BindsModule {
}
