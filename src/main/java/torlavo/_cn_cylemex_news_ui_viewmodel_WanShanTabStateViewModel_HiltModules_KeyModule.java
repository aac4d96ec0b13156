package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Installs WanShanTabStateViewModel's KeyModule in ActivityRetainedComponent, apart from its BindsModule.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "cn.cylemex.news.ui.viewmodel.WanShanTabStateViewModel_HiltModules.KeyModule"
)
public class _cn_cylemex_news_ui_viewmodel_WanShanTabStateViewModel_HiltModules_KeyModule {
}
