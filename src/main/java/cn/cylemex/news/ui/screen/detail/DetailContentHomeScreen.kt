/*
 * Shows the detail page for one news item by building a start route from the media type and id and
 * opening it in a nested NavHost. A Scaffold puts a top bar with a share button above that host,
 * which has an article destination and a topic destination. The article screen writes back into
 * two pieces of state held here: a full-screen flag that hides the top bar, and the share data
 * that the share button passes to the launcher. The share section is drawn after the Scaffold and
 * uses the same launcher.
 */
package cn.cylemex.news.ui.screen.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import cn.cylemex.customui.component.CommonTopAppBar
import cn.cylemex.customui.share.ShareData
import cn.cylemex.customui.share.ShareSection
import cn.cylemex.customui.share.rememberShareLauncher
import cn.cylemex.news.R
import cn.cylemex.news.ui.model.MediaTypeEnum
import cn.cylemex.news.ui.router.NewsScreenRouter
import cn.cylemex.theme.appTheme
import unnamed.NormalContentScreen

@Composable
fun DetailContentHomeScreen(
    docId: Long,
    mediaType: MediaTypeEnum,
    onBack: () -> Unit
) {
    // Recomputed on each recomposition but used only as the start destination; for example TOPIC
    // with id 5 gives TopicDetailRouter.createRoute(5).
    val articleRouter = getMediaTypeDetailRouter(mediaType, docId)
    // The controller is remembered, so the nested back stack survives recomposition of this
    // screen.
    val controller = rememberNavController()
    // 用于记录全屏状态
    var isFullScreen by remember { mutableStateOf(false) }

    val shareLauncher = rememberShareLauncher()
    // Stays null until the article screen reports data through onImagePreview, so a share tap
    // before that does nothing.
    var currentShareData by remember { mutableStateOf<ShareData?>(null) }
    Scaffold(
        modifier = Modifier
            .background(appTheme.surface),
        topBar = {
            if (!isFullScreen) CommonTopAppBar(
                title = "",
                onBack = onBack,
                menu = {
                    // 右侧操作按钮
                    Row(
                        modifier = Modifier.clickable {
                            // The click is on the whole row, so tapping the 12dp spacer after the
                            // icon also opens the share launcher.
                            currentShareData?.let { shareLauncher.show(it) }
                        },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_share),
                            contentDescription = "顶部分享",
                            modifier = Modifier.Companion.size(24.dp)
                        )
                        Spacer(modifier = Modifier.Companion.width(12.dp))
                    }
                },
            )


        }
    ) { innerPadding ->

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // The start route is a concrete route built by createRoute, and it is matched against
            // the route patterns declared by the two destinations below.
            NavHost(navController = controller, startDestination = articleRouter) {
                composable(
                    route = NewsScreenRouter.NewsDetailRouter.router,
                    arguments = listOf(navArgument("docId") { type = NavType.LongType }),
                ) { entry ->
                    val docId = entry.arguments?.getLong("docId") ?: 0L
                    //正文新闻详情页面
                    NormalContentScreen(
                        docId = docId,
                        onFullScreenChange = { isFullScreen = it },
                        shareLauncher,
                        onImagePreview = { currentShareData = it }
                        //分享
                    )
                }
                // The topic destination declares a Long topicId argument, and its content gets the
                // back stack entry so it can read that argument.
                composable(
                    route = NewsScreenRouter.TopicDetailRouter.router,
                    arguments = listOf(navArgument("topicId") {
                        type = NavType.LongType
                    }),
                ) { entry ->
                    //专题详细页面
                    ComposableSingletonsDetailContentHomeScreenKt.`lambda$610445828`(entry)
                }
            }
        }
    }
    // 渲染分享组件
    ShareSection(launcher = shareLauncher)
}

/**
 * Only TOPIC maps to the topic route; VIDEO, NORMAL, LIVING and any other value fall back to the
 * article route with the same id.
 */
private fun getMediaTypeDetailRouter(mediaType: MediaTypeEnum, id: Long): String {
    return when (mediaType) {
        MediaTypeEnum.VIDEO,
        MediaTypeEnum.NORMAL,
        MediaTypeEnum.LIVING -> NewsScreenRouter.NewsDetailRouter.createRoute(id)

        MediaTypeEnum.TOPIC -> NewsScreenRouter.TopicDetailRouter.createRoute(id)
        else -> NewsScreenRouter.NewsDetailRouter.createRoute(id)
    }
}
