package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Installs PublishViewModel's BindsModule in ViewModelComponent, apart from its KeyModule.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "cn.cylemex.news.ui.viewmodel.PublishViewModel_HiltModules.BindsModule"
)
public class _cn_cylemex_news_ui_viewmodel_PublishViewModel_HiltModules_BindsModule {
}
