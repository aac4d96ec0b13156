/*
 * Empty marker whose annotation installs the AboutUsViewModel key module into Hilt's
 * ActivityRetainedComponent during dependency aggregation.
 */
package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "cn.cylemex.user.ui.viewmodel.AboutUsViewModel_HiltModules.KeyModule")
public class _cn_cylemex_user_ui_viewmodel_AboutUsViewModel_HiltModules_KeyModule {
}
