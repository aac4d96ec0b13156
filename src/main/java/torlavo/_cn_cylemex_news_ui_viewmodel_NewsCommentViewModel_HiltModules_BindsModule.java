package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Installs NewsCommentViewModel's BindsModule in ViewModelComponent, apart from its KeyModule.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "cn.cylemex.news.ui.viewmodel.NewsCommentViewModel_HiltModules.BindsModule"
)
public class _cn_cylemex_news_ui_viewmodel_NewsCommentViewModel_HiltModules_BindsModule {
}
