/*
 * Binds one captured object to a no-argument callback for one of five screen actions: loading more
 * personal consults, loading more consultations, loading more home items, returning to the normal
 * home tab, or reading the travel list's size. The object's expected type changes with the
 * selector, so each caller must pair a selector with the matching object.
 */
package cn.cylemex.news.ui.wanshan;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import cn.cylemex.news.ui.viewmodel.ConsultationViewModel;
import cn.cylemex.news.ui.viewmodel.MineConsultListViewModel;
import cn.cylemex.news.ui.viewmodel.WanShanHomeViewModel;
import cn.cylemex.news.ui.viewmodel.WanShanTabStateViewModel;

import kotlin.jvm.functions.Function0;

public final class ViewModelAction implements Function0 {
    public final int i;
    /**
     * Must be a MineConsultListViewModel for 0, a ConsultationViewModel for 1, a
     * WanShanHomeViewModel for 2, a WanShanTabStateViewModel for 3 and a SnapshotStateList for any
     * other value. A mismatch throws ClassCastException on invoke, not at construction.
     */
    public final Object viewModel;

    public ViewModelAction(Object obj, int i) {
        this.i = i;
        this.viewModel = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.i) {
            case 0:
                return MineConsultListScreenKt$MineConsultListScreen$3.loadMoreOnEnd((MineConsultListViewModel) this.viewModel);
            case 1:
                return WanShanConsultationScreenKt.loadMoreConsultations((ConsultationViewModel) this.viewModel);
            case 2:
                return WanShanHomeScreenKt.loadMoreItems((WanShanHomeViewModel) this.viewModel);
            case 3:
                return WanShanServiceScreenKt.navigateToNormalHome((WanShanTabStateViewModel) this.viewModel);
            default:
                return WanShanTravelScreenKt.listSize((SnapshotStateList) this.viewModel);
        }
    }
}
