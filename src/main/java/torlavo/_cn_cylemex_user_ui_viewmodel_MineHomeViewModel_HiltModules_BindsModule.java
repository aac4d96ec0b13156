/*
 * Empty marker whose annotation installs the MineHomeViewModel binds module into Hilt's
 * ViewModelComponent during dependency aggregation.
 */
package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "cn.cylemex.user.ui.viewmodel.MineHomeViewModel_HiltModules.BindsModule")
public class _cn_cylemex_user_ui_viewmodel_MineHomeViewModel_HiltModules_BindsModule {
}
