/*
 * Empty marker class whose annotation has Hilt install MainViewModel_HiltModules.KeyModule into
 * the ActivityRetainedComponent binding graph.
 */
package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "cn.cylemex.dcy.base.ui.splash.MainViewModel_HiltModules.KeyModule"
)
public class _cn_cylemex_dcy_base_ui_splash_MainViewModel_HiltModules_KeyModule {
}
