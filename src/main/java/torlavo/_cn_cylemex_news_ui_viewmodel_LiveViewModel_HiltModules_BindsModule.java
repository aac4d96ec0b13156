package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Installs LiveViewModel's BindsModule in ViewModelComponent, apart from its KeyModule.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "cn.cylemex.news.ui.viewmodel.LiveViewModel_HiltModules.BindsModule"
)
public class _cn_cylemex_news_ui_viewmodel_LiveViewModel_HiltModules_BindsModule {
}
