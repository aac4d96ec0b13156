/*
 * Shows a swipeable banner of FileInfoBean items with a row of indicator bars on top and timed
 * auto-advance. NewsBanner owns one PagerState: with two or more items the page count is huge, and
 * each virtual page maps back to an item by page modulo item count. BannerItem draws each page,
 * and BannerIndicator reads the same state to pick the highlighted bar. Auto-advance runs as a Job
 * from startAutoPlay, shared through the autoPlayJob and isAutoScrolling states: it starts only
 * after the pager is laid out, a drag cancels it, and it restarts one second after scrolling
 * stops. Another effect reports the current item's url and palette color whenever the page
 * changes.
 */
package cn.cylemex.news.ui.component.item

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.cylemex.news.data.module.FileInfoBean
import cn.cylemex.news.domain.ext.imageUrl
import cn.cylemex.news.ui.component.BannerConfig
import coil.compose.AsyncImage
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 首页轮播组件（Compose 原生实现）
 *
 * 基于 [HorizontalPager] + [AsyncImage] + 指示器。
 *
 * @param items 轮播数据列表
 * @param config 轮播配置
 * @param onItemClick 点击回调
 * @param channelId 频道 ID，用于图片变色事件关联
 * @param onDiscolorEvent 图片变色回调（url, channelId, colorHex）
 */
@Composable
fun NewsBanner(
	items: List<FileInfoBean>,
	config: BannerConfig,
	channelId: Long,
	onItemClick: (FileInfoBean) -> Unit,
	onDiscolorEvent: (url: String, channelId: Long, colorHex: String) -> Unit,
	modifier: Modifier = Modifier,
) {
	val realPageCount = items.size

	// 若支持循环滚动（多图）则使用大值初始化以模拟无限滚动，
	// 单图时则无需也不支持循环滚动。
	val initialPage = if (realPageCount > 1) realPageCount * 500 else 0
	val pagerState = rememberPagerState(
		initialPage = initialPage,
		// 多图时返回极大值模拟无限循环，单图时保持实际数量
		pageCount = { if (realPageCount > 1) Int.MAX_VALUE else realPageCount },
	)
	val coroutineScope = rememberCoroutineScope()

	// 手势 vs 自动播放区分标记
	// - 由自动播放动画引起的滚动：isAutoScrolling = true → 滚动中不取消自动播放
	// - 由手势引起的滚动：isAutoScrolling = false → 取消自动播放，结束后延迟 1s 再重启
	var isAutoScrolling by remember { mutableStateOf(false) }

	// 自动播放 Job（用于在重启前取消）
	var autoPlayJob by remember { mutableStateOf<Job?>(null) }

	// 标记 Pager 是否已完成布局：onGloballyPositioned 至少触发一次才认为就绪
	var isPagerReady by remember { mutableStateOf(false) }

	// -------------------------------------------------------------------------
	// 生命周期管理：自动播放控制
	// 监听 isScrollInProgress 变化，实现暂停/恢复
	// -------------------------------------------------------------------------
	LaunchedEffect(pagerState.isScrollInProgress) {
		// The effect restarts each time isScrollInProgress flips, which cancels the previous run,
		// so a pending one-second wait is dropped if a new scroll begins.
		if (pagerState.isScrollInProgress) {
			// 正在滚动时：若未在自动滚动中则取消 autoPlayJob
			// 自动滚动中（isAutoScrolling）不取消 job，等待其自然完成
			if (!isAutoScrolling) {
				autoPlayJob?.cancel()
				autoPlayJob = null
			}
		} else {
			// 滚动结束时：重置标记，延迟后重启自动播放
			// An automatic scroll whose job is still running keeps that job as it is.
			val endedByRunningAutoPlay = isAutoScrolling && autoPlayJob?.isActive == true
			isAutoScrolling = false
			if (endedByRunningAutoPlay) return@LaunchedEffect
			delay(1000L)
			// Checked again after the wait so that a restart happens only while the pager is idle.
			if (!pagerState.isScrollInProgress) {
				if (realPageCount > 1 && isPagerReady) {
					// The old job is cancelled before it is replaced, so this path does not leave
					// two loops advancing the pager.
					autoPlayJob?.cancel()
					// The callback sets the flag just before each animation, so the scrolling
					// branch above keeps the job alive.
					autoPlayJob = startAutoPlay(coroutineScope, pagerState, realPageCount) {
						isAutoScrolling = true
					}
				}
			}
		}
	}

	// -------------------------------------------------------------------------
	// 数据量 / 布局就绪状态联动
	//
	// 任一状态变化时都需判断是否满足启动条件并重启自动播放
	// -------------------------------------------------------------------------
	LaunchedEffect(items.size, isPagerReady) {
		// The job is cancelled whatever the new values are, so dropping to one or zero items stops
		// auto-play.
		autoPlayJob?.cancel()
		if (realPageCount > 1 && isPagerReady) {
			if (pagerState.settledPage < 0) return@LaunchedEffect
			autoPlayJob = startAutoPlay(coroutineScope, pagerState, realPageCount) {
				isAutoScrolling = true
			}
		}
	}

	// -------------------------------------------------------------------------
	// 生命周期清理
	// -------------------------------------------------------------------------
	DisposableEffect(Unit) {
		onDispose {
			autoPlayJob?.cancel()
		}
	}

	// -------------------------------------------------------------------------
	// 渲染
	// -------------------------------------------------------------------------
	Box(modifier = modifier) {
		// 轮播主体：ratio 直接在 Pager 上应用，宽度自适应
		val isGallery = config.style == BannerConfig.Style.G
		HorizontalPager(
			state = pagerState,
			modifier = Modifier
				.fillMaxWidth()
				.aspectRatio(
					if (isGallery) {
						1.79f
					} else {
						1.76f
					},
				)
				.clip(RoundedCornerShape(if (isGallery) 4.dp else 6.dp))
				.onGloballyPositioned {
					// The flag is set once, and only when there is data. Nothing resets it, so the
					// effect keyed on it sees a single change from false to true.
					if (!isPagerReady && items.isNotEmpty()) {
						isPagerReady = true
					}
				},
		) { page ->
			val realIndex = page % realPageCount
			val item = items[realIndex]
			BannerItem(
				bean = item,
				style = config.style,
				onClick = { onItemClick(item) },
				showTitle = config.showTitle,
			)
		}

		// 指示器：叠加在 Pager 上
		BannerIndicator(
			state = pagerState,
			count = realPageCount,
			style = config.style,
			gravity = config.indicatorGravity,
			modifier = Modifier
				.align(
					if (config.indicatorGravity == BannerConfig.IndicatorGravity.RIGHT) {
						Alignment.BottomEnd // 右下角
					} else {
						Alignment.BottomStart // 左下角
					},
				)
				.padding(14.dp),
		)
	}

	// -------------------------------------------------------------------------
	// 图片变色事件
	// -------------------------------------------------------------------------
	LaunchedEffect(pagerState.currentPage) {
		// Keyed on currentPage, this runs on first composition and again each time currentPage
		// changes.
		if (config.enableDiscolor && items.isNotEmpty()) {
			val realIndex = pagerState.currentPage % realPageCount
			val item = items[realIndex]
			// A null url is reported as an empty string, and the color is passed as paletteColor's
			// toString result.
			onDiscolorEvent(item.url ?: "", channelId, item.paletteColor.toString())
		}
	}
}

/**
 * 轮播项：图片 + 标题。
 */
@Composable
fun BannerItem(
	bean: FileInfoBean,
	style: BannerConfig.Style,
	onClick: () -> Unit,
	showTitle: Boolean = true,
) {
	Box(
		modifier = Modifier
			.fillMaxSize()
			.clickable(onClick = onClick),
		contentAlignment = Alignment.TopStart,
	) {
		// The image loads from the imageUrl extension, while the discolor event in NewsBanner
		// reports bean.url.
		val imageUrl = bean.imageUrl
		AsyncImage(
			model = imageUrl,
			contentDescription = bean.title,
			modifier = Modifier.fillMaxSize(),
			contentScale = ContentScale.Crop,
		)

		// 标题
		bean.title?.takeIf { showTitle }?.let { title ->
			Text(
				text = title,
				color = Color.White,
				fontSize = 18.sp,
				modifier = Modifier
					.padding(horizontal = 16.dp)
					.padding(bottom = 8.dp),
				maxLines = 1,
				overflow = TextOverflow.Ellipsis,
			)
		}
	}
}

/**
 * 轮播指示器。
 *
 * 选中项加宽，未选中项半透明。
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BannerIndicator(
	state: PagerState,
	count: Int,
	style: BannerConfig.Style,
	gravity: BannerConfig.IndicatorGravity,
	modifier: Modifier = Modifier,
) {
	Row(
		modifier = modifier,
		verticalAlignment = Alignment.Top,
		// gap = 4.dp
		horizontalArrangement = Arrangement.spacedBy(4.dp),
	) {
		repeat(count) { index ->
			val isSelected = state.currentPage % count == index
			Box(
				modifier = Modifier
					.width(if (isSelected) 8.dp else 3.dp)
					.height(3.dp)
					.clip(RoundedCornerShape(3f))
					.background(
						if (isSelected) Color.White else Color.White.copy(alpha = 0.5f),
					),
			)
		}
	}
}

/**
 * Launches a loop in the given scope that waits 3 seconds and then animates for 500 ms to the page
 * after settledPage. It repeats until cancelled, until an animation throws, or until the count or
 * the settled page stops it. Callers store the returned Job so they can cancel it, and
 * onScrollStart runs right before each animation.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun startAutoPlay(
	scope: CoroutineScope,
	pagerState: PagerState,
	realPageCount: Int,
	onScrollStart: () -> Unit = {},
): Job = scope.launch {
	while (true) {
		if (!isActive) break

		delay(3000L)

		// The checks are repeated after each wait, not only when the loop is launched.
		if (realPageCount <= 1 || pagerState.settledPage < 0) break

		// Counting starts from settledPage, the page last at rest. From 2500 the target is 2501,
		// and the modulo mapping turns that back into an item index.
		val nextPage = pagerState.settledPage + 1

		onScrollStart()

		try {
			pagerState.animateScrollToPage(
				page = nextPage,
				pageOffsetFraction = 0f,
				animationSpec = tween(durationMillis = 500),
			)
		} catch (e: Exception) {
			// A failed animation is logged and ends the loop. If a scroll then ends while the job
			// is inactive, the scroll effect in NewsBanner starts a new job after its one-second
			// wait.
			LogUtils.w("CustomBanner", "Auto scroll failed", e)
			break
		}
	}
}
