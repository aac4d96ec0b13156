package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Installs NewsDetailViewModel's BindsModule in ViewModelComponent, apart from its KeyModule.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "cn.cylemex.news.ui.viewmodel.NewsDetailViewModel_HiltModules.BindsModule"
)
public class _cn_cylemex_news_ui_viewmodel_NewsDetailViewModel_HiltModules_BindsModule {
}
