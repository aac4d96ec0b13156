/*
 * Turns a news channel record into one of the ChannelScreenType kinds and renders the matching
 * screen. resolveScreenType checks the channel's tags first, then its name or categoryData against
 * fixed category strings, then channelCategory and a URL prefix. ChannelScreenDecompose draws the
 * chosen screen inside a full-size box painted with the theme surface colour. Report screens take
 * their title and type from resolveReportTitle and resolveReportType. The "my" report channels
 * show their list only to logged-in users, and the city channel opens a uni-app page once while
 * showing a placeholder.
 */
package cn.cylemex.news.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import cn.cylemex.core.data.local.rememberIsLoggedIn
import cn.cylemex.core.router.uniapp.IUniAppRouter
import cn.cylemex.news.data.module.NewsChannelEntity
import cn.cylemex.news.data.module.ReportType
import cn.cylemex.news.ui.screen.CaiShiScreen
import cn.cylemex.news.ui.screen.LiveChannelScreen
import cn.cylemex.news.ui.screen.LoginPromptScreen
import cn.cylemex.news.ui.screen.MyReportListScreen
import cn.cylemex.news.ui.screen.NewsListScreen
import cn.cylemex.news.ui.screen.PlaceholderScreen
import cn.cylemex.news.ui.screen.ReportListScreen
import cn.cylemex.news.ui.screen.ShortVideoScreen
import cn.cylemex.news.ui.screen.WebViewScreen
import cn.cylemex.theme.appTheme

import com.alibaba.android.arouter.launcher.ARouter

/**
 * Matched as a substring of the tags, so a tags value such as "a,is_short_video" also selects
 * ShortVideo.
 */
private const val SHORT_VIDEO_GRID_TAG = "is_short_video"

/**
 * 频道页面类型，由 [resolveScreenType] 判定，[ChannelScreenDecompose] 据此渲染
 */
enum class ChannelScreenType {
    ShortVideo, ReportHelp, ReportFact, ReportPolitics, FollowUp, MyReport, ListPage, WebView,
    WeatherService, VolunteerService, LiveChannel, LocationCity, ImageVideo, Other, HelpService
}

/**
 * Category strings are compared by exact equality in all three resolvers; the SYSTEM_MY_ variants
 * select MyReport, the others select the public report screens.
 */
const val SYSTEM_FACT = "多彩云/爆料"
const val SYSTEM_ASK_POLITICS = "多彩云/问政"
const val SYSTEM_FOLLOW_UP = "多彩云/随手拍"
const val SYSTEM_HELP = "多彩云/爱帮忙"
const val SYSTEM_MY_FACT = "多彩云/我的爆料"
const val SYSTEM_MY_ASK_POLITICS = "多彩云/我的问政"
const val SYSTEM_MY_FOLLOW_UP = "多彩云/我的随手拍"
const val SYSTEM_MY_HELP = "多彩云/我的爱帮忙"

/**
 * Each public category and its "my" variant share one short title; any other category falls back
 * to name, and to "爆料" when name is null.
 */
fun NewsChannelEntity.resolveReportTitle(): String = when (categoryData) {
    SYSTEM_FACT, SYSTEM_MY_FACT -> "爆料"
    SYSTEM_ASK_POLITICS, SYSTEM_MY_ASK_POLITICS -> "问政"
    SYSTEM_FOLLOW_UP, SYSTEM_MY_FOLLOW_UP -> "随手拍"
    SYSTEM_HELP, SYSTEM_MY_HELP -> "爱帮忙"
    else -> name ?: "爆料"
}

/**
 * ChannelScreenDecompose calls this only for MyReport, which only the four SYSTEM_MY_ categories
 * produce, so the Fact fallback is not reached from there.
 */
fun NewsChannelEntity.resolveReportType(): ReportType = when (categoryData) {
    SYSTEM_FACT -> ReportType.Fact
    SYSTEM_ASK_POLITICS -> ReportType.Politics
    SYSTEM_HELP -> ReportType.Help
    SYSTEM_MY_FACT -> ReportType.Fact
    SYSTEM_MY_ASK_POLITICS -> ReportType.Politics
    SYSTEM_MY_HELP -> ReportType.Help
    SYSTEM_FOLLOW_UP, SYSTEM_MY_FOLLOW_UP -> ReportType.FollowUp
    else -> ReportType.Fact
}

fun NewsChannelEntity.resolveScreenType(): ChannelScreenType = when {
    // The isNullOrBlank test runs first, which keeps the !! from throwing on null tags.
    !tags.isNullOrBlank() && tags!!.contains(SHORT_VIDEO_GRID_TAG) -> ChannelScreenType.ShortVideo
    name == "爱帮忙" || categoryData == SYSTEM_HELP -> ChannelScreenType.ReportHelp
    name == "爆料" || categoryData == SYSTEM_FACT -> ChannelScreenType.ReportFact
    name == "问政" || categoryData == SYSTEM_ASK_POLITICS -> ChannelScreenType.ReportPolitics
    name == "随手拍" || categoryData == SYSTEM_FOLLOW_UP -> ChannelScreenType.FollowUp
    categoryData == SYSTEM_MY_HELP -> ChannelScreenType.MyReport
    categoryData == SYSTEM_MY_FACT -> ChannelScreenType.MyReport
    categoryData == SYSTEM_MY_ASK_POLITICS -> ChannelScreenType.MyReport
    categoryData == SYSTEM_MY_FOLLOW_UP -> ChannelScreenType.MyReport
    channelCategory != 2 -> ChannelScreenType.ListPage
    // The prefix test matches both "http" and "https" addresses.
    categoryData.startsWith("http") -> ChannelScreenType.WebView
    else -> when (categoryData) {
        // Both service category strings lead to the same WeatherService screen.
        DCY_SERVICE_NORMAL -> ChannelScreenType.WeatherService
        DCY_SERVICE_WEATHER -> ChannelScreenType.WeatherService
        VOLUNTARY_SERVICE_CHANNEL -> ChannelScreenType.VolunteerService
        DCY_LIVE_CHANNEL -> ChannelScreenType.LiveChannel
        GENGYUN_LOCATION_CITY -> ChannelScreenType.LocationCity
        DCY_IMAGE_AND_VIDEO -> ChannelScreenType.ImageVideo
        else -> ChannelScreenType.Other
    }
}

@Composable
fun ChannelScreenDecompose(
    channel: NewsChannelEntity,
    modifier: Modifier = Modifier
) {
    val screenType = channel.resolveScreenType()
    // isLoggedIn.value is read only in the MyReport branch, so login affects only those channels.
    val isLoggedIn = rememberIsLoggedIn()
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(appTheme.surface)
    ) {
        when (screenType) {
            ChannelScreenType.ReportFact -> ReportListScreen(type = ReportType.Fact, title = channel.resolveReportTitle(), imageRes = channel.icon)
            ChannelScreenType.ReportPolitics -> ReportListScreen(type = ReportType.Politics, title = channel.resolveReportTitle(), imageRes = channel.icon)
            ChannelScreenType.ReportHelp -> ReportListScreen(type = ReportType.Help, title = channel.resolveReportTitle(), imageRes = channel.icon)
            ChannelScreenType.MyReport -> {
                if (isLoggedIn.value) {
                    MyReportListScreen(initialType = channel.resolveReportType(), title = channel.resolveReportTitle(), modifier = Modifier.fillMaxSize())
                } else {
                    LoginPromptScreen()
                }
            }
            ChannelScreenType.FollowUp -> ReportListScreen(type = ReportType.FollowUp, title = channel.resolveReportTitle(), imageRes = channel.icon)
            ChannelScreenType.ShortVideo -> ShortVideoScreen(channel, Modifier.fillMaxSize().padding(horizontal = 2.dp))
            ChannelScreenType.ListPage -> NewsListScreen(channel)
            ChannelScreenType.WebView -> WebViewScreen(channel)
            ChannelScreenType.LiveChannel -> LiveChannelScreen(channel)
            ChannelScreenType.VolunteerService -> PlaceholderScreen(channel)
            ChannelScreenType.LocationCity -> {
                // LocalContext can only be read during composition, so it is captured here for use
                // inside the effect's coroutine.
                val context = LocalContext.current
                // The city page lives in the uni-app container; open it once on entry
                LaunchedEffect(Unit) {
                    // The as? cast gives null when the route does not resolve to an IUniAppRouter,
                    // and run is then skipped. When it runs, init is called before router.
                    val router = ARouter.getInstance().build("/uniapp/router").navigation() as? IUniAppRouter
                    router?.run {
                        router.init(context)
                        router.router("local_city_home", "")
                    }
                }
                // The native side shows only the placeholder, whether or not the uni-app page
                // opened.
                PlaceholderScreen(channel)
            }
            ChannelScreenType.WeatherService -> PlaceholderScreen(channel)
            // This branch does not pass the channel on to the screen.
            ChannelScreenType.ImageVideo -> CaiShiScreen(withScaffold = false)
            ChannelScreenType.Other -> PlaceholderScreen(channel)
            ChannelScreenType.HelpService -> ReportListScreen(type = ReportType.Help, title = channel.resolveReportTitle(), imageRes = channel.categoryData)
        }
    }
}

private const val DCY_SERVICE_NORMAL = "多彩云/多彩云服务系统"
private const val DCY_SERVICE_WEATHER = "多彩云/多彩云服务"
private const val DCY_LIVE_CHANNEL = "多彩云/直播栏目"
private const val GENGYUN_LOCATION_CITY = "多彩云/耕云同城"
private const val DCY_IMAGE_AND_VIDEO = "多彩云/视听"
private const val VOLUNTARY_SERVICE_CHANNEL = "多彩云/新时代系统"
