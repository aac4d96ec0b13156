/*
 * Pairs two objects in a Function0 so a screen action can be built now and run later without
 * arguments. The `kind` decides which of five handlers runs and how first and second are cast. The
 * pairs are paging items with a CaiShiViewModel, a ShareLauncher with an article detail, a media
 * list with a PickedMedia, a Context with a live room, or a report with a Context.
 */
package cn.cylemex.news.ui.screen;

import android.content.Context;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.paging.compose.LazyPagingItems;

import cn.cylemex.customui.share.ShareLauncher;
import cn.cylemex.news.data.module.LiveRoomEntity;
import cn.cylemex.news.data.module.NewArticleDetail;
import cn.cylemex.news.data.module.ReportEntity;
import cn.cylemex.news.ui.viewmodel.CaiShiViewModel;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class ScreenActionThunk implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object first;
    public final /* synthetic */ Object second;

    public /* synthetic */ ScreenActionThunk(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CaiShiScreenKt$CaiShiScreen$content$1.refreshPagingAndModel((LazyPagingItems) this.first, (CaiShiViewModel) this.second);
            case 1:
                return NewsLiveDetailScreenKt$NewsLiveDetailContent$9.shareArticle((ShareLauncher) this.first, (NewArticleDetail) this.second);
            case 2:
                return PublishScreenKt$PublishScreen$3.removeMedia((SnapshotStateList) this.first, (PickedMedia) this.second);
            case 3:
                return LiveScreenKt.openLiveRoomDetail((Context) this.first, (LiveRoomEntity) this.second);
            // In this default branch the Context is the second object, the reverse of kind 3.
            default:
                return ReportListScreenKt.openFirstPhoto((ReportEntity) this.first, (Context) this.second);
        }
    }
}
