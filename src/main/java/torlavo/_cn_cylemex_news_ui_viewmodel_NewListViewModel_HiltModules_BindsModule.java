package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Installs NewListViewModel's BindsModule in ViewModelComponent, apart from its KeyModule.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "cn.cylemex.news.ui.viewmodel.NewListViewModel_HiltModules.BindsModule"
)
public class _cn_cylemex_news_ui_viewmodel_NewListViewModel_HiltModules_BindsModule {
}
