/*
 * Wraps one captured object and a selector into a Function0, letting a single class act as many
 * different one-argument callbacks. invoke() uses the selector to pick a static target, casts the
 * stored object to that target's parameter type, and returns whatever the target returns. Nothing
 * is cached, so each invoke() runs the target again.
 */
package androidx.room;

import androidx.paging.compose.LazyPagingItems;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import cn.cylemex.core.data.local.AppInfoManager;
import cn.cylemex.core.data.local.UserLocalDataSource;
import cn.cylemex.dcy.base.App;
import cn.cylemex.dcy.base.share.WeChatShare;
import cn.cylemex.dcy.base.utils.AppUpdateManager;
import cn.cylemex.dcy.base.utils.StoragePermissionHelper;
import cn.cylemex.news.data.local.NewsCacheDatabase_Impl;
import cn.cylemex.news.data.local.NewsConfigLocalDataSource;
import cn.cylemex.news.data.module.NewsChannelEntity;
import cn.cylemex.news.ui.component.ChannelRouteKt;
import cn.cylemex.news.ui.component.WxJumpHandler;
import cn.cylemex.news.ui.component.images.ImageSliderKt;
import cn.cylemex.news.ui.screen.shortvideo.ShortVideoListScreenKt;
import cn.cylemex.news.ui.viewmodel.ShortVideoViewModel;

import coil.decode.BitmapFactoryDecoder;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.time.AbstractLongTimeSource;

public final class g implements Function0 {
    /**
     * Chooses the target inside invoke(). It cannot change after construction.
     */
    public final int a;
    public final Object b;
    /**
     * The target object must match the type the selector's case casts to. If it does not, invoke()
     * throws a ClassCastException.
     */
    public g(Object target, int selector) {
        this.a = selector;
        this.b = target;
    }
    @Override
    public final Object invoke() {
        // Cases 0 through 16 are explicit, and any other value, including negatives, falls to the
        // default. For example, new g(viewModel, 13).invoke() calls localLikeStatesOf(viewModel),
        // while selector 40 calls AbstractLongTimeSource.a. A null object passes every cast
        // unchanged, so the target receives null.
        switch (a) {
            case 0: return SharedSQLiteStatement.a((SharedSQLiteStatement) b);
            case 1: return FrameworkSQLiteOpenHelper.a((FrameworkSQLiteOpenHelper) b);
            case 2: return App.createLazyValue((App) b);
            case 3: return WeChatShare.createApi((WeChatShare) b);
            case 4: return AppUpdateManager.lookupDownloadManager((AppUpdateManager) b);
            case 5: return StoragePermissionHelper.loadPrefs((StoragePermissionHelper) b);
            case 6: return NewsCacheDatabase_Impl.createNewsCacheDao((NewsCacheDatabase_Impl) b);
            case 7: return NewsConfigLocalDataSource.provideSharedPreferences((NewsConfigLocalDataSource) b);
            case 8: return ChannelRouteKt.confirmWxJump((WxJumpHandler.ConfirmDialogData) b);
            case 9: return ChannelRouteKt.doRouteAfterLogin((NewsChannelEntity) b);
            case 10: return WxJumpHandler.confirmOpenWxUrl((String) b);
            case 11: return ImageSliderKt.countImages((List) b);
            case 12: return ShortVideoListScreenKt.snapshotItems((LazyPagingItems) b);
            case 13: return ShortVideoListScreenKt.localLikeStatesOf((ShortVideoViewModel) b);
            case 14: return BitmapFactoryDecoder.a((BitmapFactoryDecoder) b);
            case 15: return AppInfoManager.openSharedPreferences((AppInfoManager) b);
            case 16: return UserLocalDataSource.initSharedPreferences((UserLocalDataSource) b);
            default: return AbstractLongTimeSource.a((AbstractLongTimeSource) b);
        }
    }
}
