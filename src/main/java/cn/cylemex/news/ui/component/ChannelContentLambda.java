/*
 * Holds one channel's arguments plus a variant number, and when called with a Composer and an
 * Integer passes them to one of six screen functions chosen by that number. The constructor
 * captures everything. invoke only adds the two call-time arguments, casting them to Composer and
 * Integer, so wrong argument types fail with ClassCastException. Every case passes the four
 * captured values in the same order.
 */
package cn.cylemex.news.ui.component;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import cn.cylemex.news.data.module.NewsChannelEntity;
import cn.cylemex.news.ui.screen.LiveChannelScreenKt;
import cn.cylemex.news.ui.screen.NewsListScreenKt;
import cn.cylemex.news.ui.screen.PlaceholderScreenKt;
import cn.cylemex.news.ui.screen.ShortVideoScreenKt;
import cn.cylemex.news.ui.screen.WebViewScreenKt;

import kotlin.jvm.functions.Function2;

public final class ChannelContentLambda implements Function2 {
    public final NewsChannelEntity $channel;
    public final Modifier $modifier;
    public final int $page;
    public final int $tabIndex;
    /**
     * Picks the target screen: 0 is ChannelScreenDecomposeKt, 1 live channel, 2 news list, 3
     * placeholder, 4 short video, and every other value the web view.
     */
    public final int variant;

    @Override
    public final Object invoke(Object composer, Object num) {
        switch (variant) {
            case 0:
                return ChannelScreenDecomposeKt.recomposeChannelScreen(this.$channel, this.$modifier, this.$page, this.$tabIndex, (Composer) composer, (Integer) num);
            case 1:
                return LiveChannelScreenKt.restartLiveChannelScreen(this.$channel, this.$modifier, this.$page, this.$tabIndex, (Composer) composer, (Integer) num);
            case 2:
                return NewsListScreenKt.recomposeNewsListScreen(this.$channel, this.$modifier, this.$page, this.$tabIndex, (Composer) composer, (Integer) num);
            case 3:
                return PlaceholderScreenKt.invokePlaceholderScreen(this.$channel, this.$modifier, this.$page, this.$tabIndex, (Composer) composer, (Integer) num);
            case 4:
                return ShortVideoScreenKt.recomposeShortVideoScreen(this.$channel, this.$modifier, this.$page, this.$tabIndex, (Composer) composer, (Integer) num);
            // Reached by 5 and by any value outside 0 to 4, negatives included, so an unexpected
            // variant renders the web-view screen and does not throw.
            default:
                return WebViewScreenKt.updateWebViewScreen(this.$channel, this.$modifier, this.$page, this.$tabIndex, (Composer) composer, (Integer) num);
        }
    }

    /**
     * The variant is stored without a range check, so its value only matters when invoke runs.
     */
    public ChannelContentLambda(NewsChannelEntity channel, Modifier modifier, int page, int tabIndex, int variant) {
        this.variant = variant;
        this.$channel = channel;
        this.$modifier = modifier;
        this.$page = page;
        this.$tabIndex = tabIndex;
    }
}
