package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Installs ShortVideoViewModel's BindsModule in ViewModelComponent, apart from its KeyModule.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "cn.cylemex.news.ui.viewmodel.ShortVideoViewModel_HiltModules.BindsModule"
)
public class _cn_cylemex_news_ui_viewmodel_ShortVideoViewModel_HiltModules_BindsModule {
}
