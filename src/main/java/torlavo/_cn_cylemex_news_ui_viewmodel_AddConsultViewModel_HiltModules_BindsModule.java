/*
 * Empty marker class whose annotation has Hilt install AddConsultViewModel_HiltModules.BindsModule
 * into the ViewModelComponent binding graph.
 */
package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "cn.cylemex.news.ui.viewmodel.AddConsultViewModel_HiltModules.BindsModule"
)
public class _cn_cylemex_news_ui_viewmodel_AddConsultViewModel_HiltModules_BindsModule {
}
