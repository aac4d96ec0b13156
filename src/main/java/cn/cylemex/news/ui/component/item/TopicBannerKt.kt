/*
 * Shows a horizontally paged topic banner that moves itself forward every few seconds and loops
 * endlessly when there is more than one topic. TopicBanner holds the pager state, a flag that
 * marks scrolls started by auto-play, the single auto-play Job, and a readiness flag set once the
 * pager has been laid out. Two effects start or restart that job through startAutoPlay, and
 * disposal cancels it. A user drag cancels the job, and it restarts one second after scrolling
 * stops. Each virtual page maps back to a topic by modulo and is drawn by TopicBannerItem as a
 * label, a title and a cropped image.
 */
package cn.cylemex.news.ui.component.item

import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.cylemex.news.data.module.TopicInfo
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.primaryRed

import coil.compose.AsyncImage

import com.blankj.utilcode.util.LogUtils

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

@Composable
fun TopicBanner(
    topics: List<TopicInfo>,
    onItemClick: (TopicInfo) -> Unit,
    modifier: Modifier = Modifier
) {
    // An empty list draws nothing, which also keeps the modulo on pages below from dividing by
    // zero.
    if (topics.isEmpty()) return

    val realPageCount = topics.size
    // The start is a multiple of the topic count, so the first page shown is topics[0] and there
    // is room to swipe backwards; for example, 3 topics start at virtual page 1500, and 1500 % 3 =
    // 0.
    val initialPage =
        if (realPageCount > 1) realPageCount * 500 else 0

    // 只要真实页数 > 1，就使用超大 pageCount 来模拟无限循环
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = { if (realPageCount > 1) Int.MAX_VALUE else realPageCount }
    )

    val scope = rememberCoroutineScope()

    // 用于区分手势 / 自动滚动
    var isAutoScrolling by remember { mutableStateOf(false) }

    // 自动播放 Job（唯一来源）
    var autoPlayJob: Job? by remember { mutableStateOf(null) }

    // Stays false until the pager's first layout, and is only ever set to true, so no auto-play
    // starts before the pager has been positioned.
    var isPagerReady by remember { mutableStateOf(false) }

    // 监听滑动状态，处理手势滑动后的自动播放
    LaunchedEffect(pagerState.isScrollInProgress) {
        if (pagerState.isScrollInProgress) {
            // 用户主动滑动
            if (!isAutoScrolling) {
                // Only a drag cancels the job; startAutoPlay sets isAutoScrolling before each
                // animation, so its own scrolls pass through here untouched.
                autoPlayJob?.cancel()
                autoPlayJob = null
            }
        } else {
            // 滑动结束
            isAutoScrolling = false

            // 手势滑动后，延迟一下再重启自动播放
            delay(1000)
            // Checked again after the pause because a new drag may have begun. A job that is still
            // running, as after an automatic scroll, is kept; only one job may run.
            if (!pagerState.isScrollInProgress &&
                autoPlayJob?.isActive != true &&
                realPageCount > 1 &&
                isPagerReady
            ) {
                autoPlayJob = startAutoPlay(scope, pagerState, realPageCount) {
                    isAutoScrolling = true
                }
            }
        }
    }

    // Re-runs when the count or readiness changes and cancels any old job first; on the first
    // composition isPagerReady is false, so this run only cancels.
    LaunchedEffect(realPageCount, isPagerReady) {
        autoPlayJob?.cancel()

        // 只有当 Pager 布局完成且有多页时才启动自动播放
        if (realPageCount > 1 && isPagerReady && pagerState.settledPage >= 0) {
            autoPlayJob = startAutoPlay(scope, pagerState, realPageCount) {
                isAutoScrolling = true
            }
        }
    }

    // Compose 彻底销毁时清理
    DisposableEffect(Unit) {
        onDispose {
            // Cancels the job when the banner leaves composition, so no scroll is attempted on a
            // pager that is gone.
            autoPlayJob?.cancel()
        }
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(4.85f)
                .onGloballyPositioned { coordinates ->
                    // 当 Pager 布局渲染完成，且有数据时，锁死为 true
                    if (!isPagerReady && topics.isNotEmpty()) {
                        isPagerReady = true
                    }
                },
            userScrollEnabled = true
        ) { page ->
            val topicIndex = page % realPageCount
            // Virtual page 1501 with 3 topics gives index 2, which is shown with label number 3.
            val topic = topics[topicIndex]

            TopicBannerItem(
                info = topic,
                index = topicIndex + 1
            ) {
                onItemClick(topic)
            }
        }
    }
}

@Composable
private fun TopicBannerItem(
    info: TopicInfo,
    index: Int,
    onClick: () -> Unit
) {
    // The one-based index selects a numbered label for the first four topics; the fifth and later
    // topics get the plain label.
    val theTopic = when(index) {
        1 -> "专题一"
        2 -> "专题二"
        3 -> "专题三"
        4 -> "专题四"
        else -> "专题"
    }
    // The whole row is clickable; with weights 2 and 1, the text column takes two thirds of the
    // width and the image takes one third.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .clickable { onClick() }
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier
                .weight(2f)
                .padding(end = 17.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = theTopic,
                modifier = Modifier
                    .background(primaryRed, RoundedCornerShape(3.dp))
                    .padding(horizontal = 3.dp),
                color = Color.White,
                fontSize = 10.sp,
                lineHeight = 10.sp,
            )
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = info.title,
                color = appTheme.textPrimary,
                fontSize = 16.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }

        AsyncImage(
            model = info.backImage,
            contentDescription = info.title,
            modifier = Modifier
                .weight(1f)
                .aspectRatio(1.54f)
                .padding(start = 6.dp),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * 启动自动循环播放任务。
 *
 * - 若只有 1 页，不滚动
 * - animateScrollToPage(settledPage + 1)，配合超大 pageCount，一直向前滚
 */
private fun startAutoPlay(
    scope: CoroutineScope,
    pagerState: PagerState,
    realPageCount: Int,
    onScrollStart: () -> Unit = {}
): Job = scope.launch {
    // Returns at once if the scope was already cancelled before the coroutine started.
    if (!isActive) return@launch

    // 首次滚动前同样等待一个播放间隔
    delay(4500)

    while (
        realPageCount > 1 &&
        pagerState.settledPage >= 0
    ) {
        // Computed from the settled page, so after a gesture the banner continues from wherever
        // the user left it; from a settled page of 1500 it moves to 1501.
        val nextPage = pagerState.settledPage + 1

        // Must run before the animation starts, because the scroll-in-progress effect would
        // otherwise take this scroll for a drag and cancel the job.
        onScrollStart()

        try {
            pagerState.animateScrollToPage(
                page = nextPage,
                animationSpec = tween(
                    durationMillis = 400, // 滑动动画时长，0.4s
                )
            )
        } catch (e: Exception) {
            // This catch also receives the cancellation exception when the job is cancelled
            // mid-animation, so a cancelled job logs a warning and leaves the loop.
            LogUtils.w("TopicBanner", "Auto scroll failed", e)
            break
        }

        if (!isActive) break
        // Each cycle is about 4.9 seconds: a 400 ms animation followed by this pause; cancellation
        // during the pause ends the coroutine.
        delay(4500)
    }
}
