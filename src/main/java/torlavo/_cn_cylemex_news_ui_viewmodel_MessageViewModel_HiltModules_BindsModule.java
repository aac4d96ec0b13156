package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Installs MessageViewModel's BindsModule in ViewModelComponent, apart from its KeyModule.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "cn.cylemex.news.ui.viewmodel.MessageViewModel_HiltModules.BindsModule"
)
public class _cn_cylemex_news_ui_viewmodel_MessageViewModel_HiltModules_BindsModule {
}
