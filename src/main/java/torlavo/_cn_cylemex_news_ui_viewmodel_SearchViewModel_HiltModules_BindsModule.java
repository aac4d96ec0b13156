package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Installs SearchViewModel's BindsModule in ViewModelComponent, apart from its KeyModule.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "cn.cylemex.news.ui.viewmodel.SearchViewModel_HiltModules.BindsModule"
)
public class _cn_cylemex_news_ui_viewmodel_SearchViewModel_HiltModules_BindsModule {
}
