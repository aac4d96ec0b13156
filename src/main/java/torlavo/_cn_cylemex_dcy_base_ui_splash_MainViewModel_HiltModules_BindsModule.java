/*
 * Empty marker class whose annotation has Hilt install MainViewModel_HiltModules.BindsModule into
 * the ViewModelComponent binding graph.
 */
package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "cn.cylemex.dcy.base.ui.splash.MainViewModel_HiltModules.BindsModule"
)
public class _cn_cylemex_dcy_base_ui_splash_MainViewModel_HiltModules_BindsModule {
}
