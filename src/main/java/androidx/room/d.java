/*
 * Stores three arguments and an int selector so that one Function0 class can serve as four
 * different zero-argument callbacks. The constructor captures everything up front. invoke() casts
 * the stored objects to the types the chosen target needs and passes them in first, second, third
 * order.
 */
package androidx.room;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import cn.cylemex.customui.paging.FullScreenPagingListKt;
import cn.cylemex.news.ui.component.ImagePickerGridKt;
import cn.cylemex.news.ui.viewmodel.AddConsultViewModel;
import cn.cylemex.news.ui.wanshan.AddConsultScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class d implements Function0 {
    /**
     * Final, so the target an instance calls is fixed when it is built.
     */
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;
    /**
     * The caller must pass objects in the order and with the types the selected target expects. A
     * mismatch only surfaces as a ClassCastException inside invoke().
     */
    public d(Object first, Object second, Object third, int selector) {
        this.a = selector;
        this.b = first;
        this.c = second;
        this.d = third;
    }
    @Override
    public final Object invoke() {
        switch (a) {
            case 0: return BaseRoomConnectionManager.DriverWrapper.a((BaseRoomConnectionManager) b, (BaseRoomConnectionManager.DriverWrapper) c, (String) d);
            case 1: return FullScreenPagingListKt.launchRefresh((CoroutineScope) b, (PullToRefreshState) c, (Function0) d);
            case 2: return ImagePickerGridKt.launchImagePicker((List) b, (ManagedActivityResultLauncher) c, (ManagedActivityResultLauncher) d);
            // Every selector other than 0, 1 or 2 lands here. For example, selector 7 still calls
            // submitConsult with the three stored values.
            default: return AddConsultScreenKt.submitConsult((AddConsultViewModel) b, (SnapshotStateList) c, (Context) d);
        }
    }
}
