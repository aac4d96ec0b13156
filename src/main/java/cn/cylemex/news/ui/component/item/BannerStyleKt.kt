/*
 * Renders a horizontally paged banner of news items that seems to loop without end and advances by
 * itself every few seconds. BannerStyle parses the banner's news into a list and builds a pager
 * whose page count is Int.MAX_VALUE when there is more than one item. Each page is mapped back to
 * a list index with modulo, and the dot row uses the same modulo of the current page. Auto-play is
 * a Job from startAutoPlay, launched in the composable's coroutine scope. Three remembered flags
 * (the job, a ready flag set on first layout, and an auto-scrolling flag) let the effects tell a
 * user drag from a programmatic scroll.
 */
package cn.cylemex.news.ui.component.item

import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.cylemex.news.data.module.FileInfoBean
import cn.cylemex.news.domain.ext.imageUrl
import cn.cylemex.news.ui.component.parserBannerList
import cn.cylemex.news.ui.model.NewsType
import cn.cylemex.theme.overlay30
import coil.compose.AsyncImage
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@Composable
fun BannerStyle(
    banner: NewsType.Banner,
    modifier: Modifier = Modifier,
    onItemClick: (FileInfoBean) -> Unit = {}
) {
    // A null result from parserBannerList is treated as an empty list, so nothing is drawn.
    val newsList = banner.news.parserBannerList() ?: emptyList()
    val realPageCount = newsList.size

    // Use an initial page that simulates being in the middle of a massive list for infinite scroll.
    // If the list is small or empty, initialize with 0.
    val initialPage = if (realPageCount > 1) realPageCount * 500 else 0

    // With 4 items the initial page is 2000, and 2000 % 4 = 0, so the first item shows first with
    // 2000 pages of room to swipe left. With zero or one item the pager is finite and never loops.
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = { if (realPageCount > 1) Int.MAX_VALUE else realPageCount }
    )
    val coroutineScope = rememberCoroutineScope()

    // Holds the running auto-play coroutine so the effects can cancel or replace it; it is null
    // when none has been started.
    val autoPlayJob = remember { mutableStateOf<Job?>(null) }
    // Flips to true after the pager's first layout; the second LaunchedEffect keys on it so
    // auto-play waits for that layout.
    val isPagerReady = remember { mutableStateOf(false) }
    // Set by startAutoPlay just before each programmatic scroll, so the scroll-progress effect
    // does not take that scroll for a user drag and cancel the job.
    val isAutoScrolling = remember { mutableStateOf(false) }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        if (newsList.isNotEmpty()) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxSize()
                    .aspectRatio(1.76f)
                    .clip(RoundedCornerShape(6.dp))
                    .onGloballyPositioned {
                        if (!isPagerReady.value && newsList.isNotEmpty()) {
                            isPagerReady.value = true
                        }
                    }
            ) { page ->
                // Map the infinite page index back to the real list index
                val realIndex = page % realPageCount
                // This branch only runs with at least one item, so the modulo never divides by
                // zero; with 3 items, page 1501 gives index 1.
                val item = newsList[realIndex]

                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable { onItemClick(item) },
                    contentAlignment = Alignment.TopStart
                ) {
                    AsyncImage(
                        model = item.imageUrl,
                        contentDescription = item.title,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )

                    // The gradient puts its first colour at the bottom, darkening the area behind
                    // the title.
                    BoxBrush(
                        modifier = Modifier.fillMaxSize(),
                        colors = listOf(
                            overlay30,
                            Color.Transparent
                        )
                    )
                    // Items without a title show only the image and the gradient.
                    item.title?.let { title ->
                        BannerTitle(
                            title,
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.BottomStart)
                                .padding(start = 14.dp, end = 14.dp, bottom = 23.dp)
                        )
                    }
                }
            }

            // Page indicator
            Row(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 14.dp, bottom = 14.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                // One dot per real item. The wide dot follows the current page modulo the item
                // count, so it still matches at page 2001.
                repeat(realPageCount) { index ->
                    val isSelected = (pagerState.currentPage % realPageCount) == index
                    Box(
                        modifier = Modifier
                            .width(if (isSelected) 8.dp else 3.dp)
                            .height(3.dp)
                            .clip(RoundedCornerShape(3.dp))
                            .background(
                                color = if (isSelected) Color.White else Color.White.copy(alpha = 0.5f)
                            )
                    )
                }
            }
        }
    }

    // Auto-scroll: stop on manual drag, resume once scrolling has settled
    LaunchedEffect(pagerState.isScrollInProgress) {
        if (pagerState.isScrollInProgress) {
            // Only a drag the user started cancels the job; the auto-play's own scrolls pass
            // through.
            if (!isAutoScrolling.value) {
                autoPlayJob.value?.cancel()
                autoPlayJob.value = null
            }
        } else {
            // Clears the flag once scrolling stops so the next scroll is judged afresh.
            isAutoScrolling.value = false
            delay(1000) // 1-second debounce after manual swipe before auto-scrolling resumes.
            // The conditions are rechecked after the wait because the user may have begun another
            // drag. The isActive test stops a second job from starting beside a running one, since
            // each auto scroll that finishes also lands here.
            if (!pagerState.isScrollInProgress && realPageCount > 1 && isPagerReady.value &&
                autoPlayJob.value?.isActive != true
            ) {
                autoPlayJob.value = startAutoPlay(
                    coroutineScope,
                    pagerState,
                    realPageCount,
                    onScrollStart = { isAutoScrolling.value = true }
                )
            }
        }
    }

    // Runs when the item count changes or the pager becomes ready. It cancels any earlier job
    // first, so two loops never run together.
    LaunchedEffect(newsList.size, isPagerReady.value) {
        autoPlayJob.value?.cancel()
        if (realPageCount > 1 && isPagerReady.value && pagerState.settledPage >= 0) {
            autoPlayJob.value = startAutoPlay(
                coroutineScope,
                pagerState,
                realPageCount,
                onScrollStart = { isAutoScrolling.value = true }
            )
        }
    }

    // Cancels auto-play when BannerStyle leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            autoPlayJob.value?.cancel()
        }
    }
}

// Helper function to run auto-play
private fun startAutoPlay(
    scope: CoroutineScope,
    pagerState: PagerState,
    realPageCount: Int,
    onScrollStart: () -> Unit = {}
): Job {
    // Loops: wait 3 s, scroll from the settled page to the next one over 500 ms, and repeat. The
    // loop ends on cancellation, on a negative settled page, or on any exception from the scroll,
    // which is logged.
    return scope.launch {
        if (!isActive) return@launch
        delay(3000)
        while (realPageCount > 1) {
            // Starts from the page the pager last came to rest on, not from a page mid-swipe.
            val currentPage = pagerState.settledPage
            if (currentPage < 0) break

            // No wrap-around is needed because the page count is Int.MAX_VALUE; settled page 2000
            // leads to 2001, which is item 1 of 4.
            val nextPage = currentPage + 1
            onScrollStart()
            try {
                pagerState.animateScrollToPage(
                    page = nextPage,
                    animationSpec = tween(durationMillis = 500)
                )
            } catch (e: Exception) {
                LogUtils.w("CustomBanner", "Auto scroll failed", e)
                break
            }
            if (!isActive) break
            delay(3000)
        }
    }
}

@Composable
private fun BannerTitle(title: String, modifier: Modifier) {
    // Keeps the title to one white line and ends it with an ellipsis when it is too long.
    Text(
        title,
        modifier = modifier,
        color = Color.White,
        fontSize = 18.sp,
        textAlign = TextAlign.Start,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

@Composable
fun BoxBrush(modifier: Modifier, colors: List<Color>) {
    // Setting startY to infinity and endY to 0 reverses the vertical gradient, so the first colour
    // sits at the bottom edge and the last at the top.
    Box(
        modifier = modifier
            .background(
                brush = Brush.verticalGradient(
                    colors = colors,
                    startY = Float.POSITIVE_INFINITY,
                    endY = 0f
                )
            )
    )
}
