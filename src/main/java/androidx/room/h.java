/*
 * Turns an int selector into a Function0 that calls one of many static no-argument methods and
 * returns that method's result. No other state is captured, so two instances with the same
 * selector behave the same way. Each invoke() calls the chosen method again rather than reusing an
 * earlier result, so any caching or sharing depends on the target method itself.
 */
package androidx.room;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import cn.cylemex.core.utils.AESUtil;
import cn.cylemex.customui.share.ShareBottomSheetKt;
import cn.cylemex.customui.share.ShareLauncher;
import cn.cylemex.customui.ui.AnimationExtKt;
import cn.cylemex.dcy.base.statistics.AppUsageStatisticManager;
import cn.cylemex.dcy.base.ui.mine.ProfileScreenKt;
import cn.cylemex.news.data.local.NewsConfigLocalDataSourceKt;
import cn.cylemex.news.ui.activity.MineListActivityKt;
import cn.cylemex.news.ui.component.ChannelRouteKt;
import cn.cylemex.news.ui.component.detail.VideoPlayerKt;
import cn.cylemex.news.ui.component.item.BannerStyleKt;
import cn.cylemex.news.ui.component.item.NewsBannerKt;
import cn.cylemex.news.ui.component.item.ServiceStyleKt;
import cn.cylemex.news.ui.component.item.TopicBannerKt;
import cn.cylemex.theme.AppThemeKt;
import cn.cylemex.theme.StatusBarControllerKt;
import cn.cylemex.user.ui.component.MineHeaderKt;

import coil.ImageLoader;

import kotlin.jvm.functions.Function0;

public final class h implements Function0 {
    /**
     * The only field, so the selector alone decides behaviour.
     */
    public final int a;
    public h(int selector) {
        this.a = selector;
    }
    @Override
    public final Object invoke() {
        // Cases 0 through 28 are listed explicitly. The default serves selector 29 and any other
        // value, so a selector outside that range still silently calls ProfileScreenKt.emptyValue
        // instead of failing. For example, selector 5 calls FrameworkSQLiteDatabase.d(), and
        // selector 99 calls emptyValue().
        switch (a) {
            case 0: return TriggerBasedInvalidationTracker.e();
            case 1: return TriggerBasedInvalidationTracker.b();
            case 2: return TriggerBasedInvalidationTracker.a();
            case 3: return TriggerBasedInvalidationTracker.f();
            case 4: return TriggerBasedInvalidationTracker.d();
            case 5: return FrameworkSQLiteDatabase.d();
            case 6: return FrameworkSQLiteDatabase.a();
            case 7: return ShareBottomSheetKt.initialValue();
            case 8: return ShareLauncher.createDefault();
            case 9: return AnimationExtKt.initialValue();
            case 10: return AnimationExtKt.targetValue();
            case 11: return AppUsageStatisticManager.createClient();
            case 12: return NewsConfigLocalDataSourceKt.createDefault();
            case 13: return MineListActivityKt.initialValue();
            case 14: return ChannelRouteKt.initialValue();
            case 15: return ChannelRouteKt.defaultValue();
            case 16: return VideoPlayerKt.initialValue();
            case 17: return BannerStyleKt.initialValue();
            case 18: return NewsBannerKt.initialValue();
            case 19: return ServiceStyleKt.initialValue();
            case 20: return TopicBannerKt.initialValue();
            case 21: return AppThemeKt.defaultValue();
            case 22: return StatusBarControllerKt.defaultValue();
            case 23: return MineHeaderKt.initialValue();
            case 24: return MineHeaderKt.defaultValue();
            case 25: return ImageLoader.Builder.a();
            case 26: return AESUtil.getSharedAes();
            case 27: return ProfileScreenKt.initialValue();
            case 28: return ProfileScreenKt.defaultValue();
            default: return ProfileScreenKt.emptyValue();
        }
    }
}
