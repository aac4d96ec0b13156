/*
 * Stateless one-argument callback whose kind selects one of thirty static targets in app, Room and
 * Compose code. The single argument is cast to the type the chosen target expects, and a mismatch
 * throws ClassCastException. Targets include database statement and connection actions, draw and
 * placement steps, navigation argument defaults, item click handlers and view factories.
 */
package unnamed;

import android.content.Context;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.layout.Placeable;
import androidx.navigation.NavArgumentBuilder;
import androidx.room.RoomRawQuery;
import androidx.room.TransactorKt;
import androidx.room.TriggerBasedInvalidationTracker;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import cn.cylemex.customui.permission.PermissionRequest;
import cn.cylemex.news.data.local.NewsCacheDao_Impl;
import cn.cylemex.news.data.module.FileInfoBean;
import cn.cylemex.news.data.module.TopicInfo;

import com.just.agentweb.AgentWeb;

/**
 * 按 kind 分派到对应方法的单参数回调。
 **/
public final class ScreenDispatchLambda implements kotlin.jvm.functions.Function1 {
    /**
     * Ranges over 0 to 28 for fixed targets; any other value, negative included, reaches the
     * default branch.
     */
    public final int kind;

    public ScreenDispatchLambda(final int kind) {
        this.kind = kind;
    }

    /**
     * The argument p is the only input, because this class captures nothing but kind.
     */
    @Override
    public final Object invoke(final Object p) {
        // The switch reads the final kind on every call, so one instance always reaches the same
        // target.
        switch (kind) {
            case 0:
                // Kinds 0, 14, 15, 16 and 17 expect a Boolean and hand it to full-screen handlers.
                return NormalContentScreenKt.ignoreFullScreenChange((Boolean) p);
            case 1:
                // Kinds 1 to 3 pass a SQLiteStatement to Room's own static helpers.
                return RoomRawQuery.a((SQLiteStatement) p);
            case 2:
                return TransactorKt.a((SQLiteStatement) p);
            case 3:
                return TriggerBasedInvalidationTracker.c((SQLiteStatement) p);
            case 4:
                // Kinds 4 and 13 expect a DrawScope and draw a divider line.
                return cn.cylemex.customui.component.CommonTopAppBarKt.drawBottomDivider((DrawScope) p);
            case 5:
                return cn.cylemex.customui.permission.PermissionRequesterKt.formatRationaleBullet((PermissionRequest) p);
            case 6:
                return cn.cylemex.customui.tab.TabIndicatorOffsetNode.placeIndicator((Placeable.PlacementScope) p);
            case 7:
                // Kind 7 expects a byte array.
                return cn.cylemex.dcy.base.App.handleBytes((byte[]) p);
            case 8:
                // Kinds 8 to 10 each apply one default to a navigation argument builder.
                return cn.cylemex.dcy.base.navigation.AppRoute.applyTagsDefault((NavArgumentBuilder) p);
            case 9:
                return cn.cylemex.dcy.base.navigation.AppRoute.applyCaishiNameDefault((NavArgumentBuilder) p);
            case 10:
                return cn.cylemex.dcy.base.navigation.AppRoute.applyUserIdDefault((NavArgumentBuilder) p);
            case 11:
                // Kinds 11 and 12 run a cache DAO step on an open SQLiteConnection.
                return NewsCacheDao_Impl.clearChannelCacheOnConnection((SQLiteConnection) p);
            case 12:
                return NewsCacheDao_Impl.clearAllOnConnection((SQLiteConnection) p);
            case 13:
                return cn.cylemex.news.ui.component.bar.ArticleActionBarKt.drawTopDivider((DrawScope) p);
            case 14:
                return cn.cylemex.news.ui.component.detail.DualVideoPlayerKt.ignoreFullscreenChange((Boolean) p);
            case 15:
                return cn.cylemex.news.ui.component.detail.GSYVideoPlayerKt.ignoreBoolean((Boolean) p);
            case 16:
                return cn.cylemex.news.ui.component.detail.VideoPlayerKt.ignoreBoolean((Boolean) p);
            case 17:
                return cn.cylemex.news.ui.component.detail.VideoPlayerUIKt.ignoreFullScreenChange((Boolean) p);
            case 18:
                // Kinds 18, 19, 23, 24 and 27 expect a FileInfoBean; 25 and 26 expect a TopicInfo.
                return cn.cylemex.news.ui.component.item.BannerStyle2Kt.noopFileInfoAction((FileInfoBean) p);
            case 19:
                return cn.cylemex.news.ui.component.item.BannerStyleKt.noopItemClick((FileInfoBean) p);
            case 20:
                // Kinds 20 and 21 take an Integer, so a null argument reaches the target as null
                // instead of failing on a cast.
                return cn.cylemex.news.ui.component.item.MarqueeStyleKt.identity((Integer) p);
            case 21:
                return cn.cylemex.news.ui.component.item.MarqueeStyleKt.negate((Integer) p);
            case 22:
                return cn.cylemex.news.ui.component.item.MarqueeStyleKt.buildContentTransform((AnimatedContentTransitionScope) p);
            case 23:
                return cn.cylemex.news.ui.component.item.NewsItemKt.openFileDetail((FileInfoBean) p);
            case 24:
                return cn.cylemex.news.ui.component.item.NewsItemKt.openFileInfoItemDetail((FileInfoBean) p);
            case 25:
                return cn.cylemex.news.ui.component.item.NewsItemKt.openAllTopicDetail((TopicInfo) p);
            case 26:
                return cn.cylemex.news.ui.component.item.NewsItemKt.openTopicBannerDetail((TopicInfo) p);
            case 27:
                return cn.cylemex.news.ui.component.item.SearchNewsItemKt.openFileNewsDetail((FileInfoBean) p);
            case 28:
                // Kind 28 expects a Context.
                return cn.cylemex.news.ui.component.shortvideo.ShortVideoPlayerKt.createPlayerView((Context) p);
            default:
                // The default branch expects an AgentWeb instance.
                return cn.cylemex.news.ui.component.web.AgentWebComposeKt.onAgentWebReady((AgentWeb) p);
        }
    }
}
