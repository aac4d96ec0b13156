/*
 * Shows one channel's short videos as a full-screen vertical pager, fed by a paging flow from a
 * view model keyed by the channel id. The view model gets the channel and the optional first item
 * once, and its paging items are copied into a list whose size sets the page count. Each page
 * draws a player whose like fields are overlaid from the view model's local like records; only the
 * current page plays, and players are held for it and its direct neighbours. A back button, a
 * comment sheet, a share sheet and refresh-state overlays sit on top.
 */
package cn.cylemex.news.ui.screen.shortvideo

import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import cn.cylemex.core.data.local.AccountManager
import cn.cylemex.customui.share.ShareData
import cn.cylemex.customui.share.ShareSection
import cn.cylemex.customui.share.rememberShareLauncher
import cn.cylemex.news.data.module.NewsInfoEntity
import cn.cylemex.news.ui.component.coverImage
import cn.cylemex.news.ui.component.comment.ShortVideoCommentSheet
import cn.cylemex.news.ui.component.item.ShortVideoPlayerComp
import cn.cylemex.news.ui.viewmodel.ShortVideoViewModel
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

@Composable
fun ShortVideoListScreen(
    channelId: Long,
    firstItem: NewsInfoEntity? = null,
    onBack: () -> Unit,
) {
    // Keying by channel id gives each channel its own view model instance, so one channel's feed
    // is not reused for another.
    val shortVideoViewModel: ShortVideoViewModel = hiltViewModel(key = channelId.toString())
    // The Unit key runs this once while the screen stays in composition, so a later change of
    // channelId does not call initChannel again.
    LaunchedEffect(Unit) { shortVideoViewModel.initChannel(channelId, firstItem) }

    val newsList: LazyPagingItems<NewsInfoEntity> = shortVideoViewModel.newsPagingFlow.collectAsLazyPagingItems()

    // Entries of the snapshot can be null, which is why pages below use getOrNull and check for
    // null.
    val allItems = remember(newsList.itemSnapshotList) { derivedStateOf { newsList.itemSnapshotList.toList() } }

    val density = LocalDensity.current
    val statusBarTopPadding = with(density) { WindowInsets.statusBars.getTop(this).toDp() }

    // itemCount feeds pageCount, so the pager grows as more pages are appended to the snapshot.
    val itemCount by remember(allItems.value) { derivedStateOf { allItems.value.size } }

    // 一进来就给个总页数
    val pagerState = rememberPagerState(pageCount = { itemCount })
    val shareLauncher = rememberShareLauncher()
    val coroutineScope = rememberCoroutineScope()

    val flingBehavior = PagerDefaults.flingBehavior(
        state = pagerState,
        snapAnimationSpec = spring(stiffness = 200f, dampingRatio = 0.5f, visibilityThreshold = 1f),
        snapPositionalThreshold = 0.35f
    )

    // 核心逻辑：维护一个“预加载范围”状态
    val visiblePages by remember(pagerState.currentPage, itemCount) {
        derivedStateOf {
            // Example with 10 items: page 0 gives {0, 1}, page 4 gives {3, 4, 5}, page 9 gives {8,
            // 9}; the clamps keep the range inside 0..itemCount-1.
            if (itemCount == 0) emptySet()
            else {
                val current = pagerState.currentPage
                val start = max(0, current - 1) // 上1页
                val end = min(itemCount - 1, current + 1) // 下1页
                (start..end).toSet()
            }
        }
    }

    // Map from item id to a local like record; a record's null fields fall back to the entity's
    // own values.
    val localLikeStates by remember(shortVideoViewModel.localLikeStates) { derivedStateOf { shortVideoViewModel.localLikeStates } }
    val showCommentSheet = remember { mutableStateOf(false) }
    val commentDocId = remember { mutableStateOf<Long?>(null) }

    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        VerticalPager(
            state = pagerState, beyondViewportPageCount = 1, modifier = Modifier.fillMaxSize(),
            flingBehavior = flingBehavior
        ) { page ->
            val entity = allItems.value.getOrNull(page)

            // 如果数据还没到（虽然理论上不该发生，因为有 pageCount），保持 Loading 状态
            if (entity == null) {
                // Spinner for a page whose snapshot entry is still null.
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            } else {
                // Only the current page plays, while shouldHold also covers the pages next to it
                // so their players stay ready without playing.
                val isActive = page == pagerState.currentPage
                val shouldHold = page in visiblePages

                // Keyed by item id so per-item state follows the item
                key(entity.id) {
                    // localState is read here only as a remember key, so displayEntity is rebuilt
                    // when this item's like record changes.
                    val localState = localLikeStates[entity.id]
                    val displayEntity = remember(entity, localState) {
                        localLikeStates[entity.id]?.let { record ->
                            entity.copy(
                                userLikeType = record.userLikeType ?: entity.userLikeType,
                                likeCount = record.likeCount ?: entity.likeCount
                            )
                        } ?: entity
                    }

                    ShortVideoPlayerComp(
                        entity = displayEntity,
                        isPlaying = isActive,
                        shouldHoldPlayer = shouldHold,
                        modifier = Modifier.fillMaxSize(),
                        onLikeOperation = {
                            AccountManager.checkLogin {
                                // Passes the like type and count shown on screen, with 0 for
                                // missing values, and runs only after the login check succeeds.
                                shortVideoViewModel.likeOperation(entity.id, displayEntity.userLikeType ?: 0, displayEntity.likeCount ?: 0)
                            }
                        },
                        onCommentClick = {
                            commentDocId.value = entity.id; showCommentSheet.value = true
                        },
                        onShareClick = {
                            shareLauncher.show(ShareData(title = entity.title, url = entity.extUrl.orEmpty(),
                                brief = entity.brief, thumbUrl = entity.coverImage()))
                        }
                    )
                }
            }
        }

        // The top padding adds the status bar inset measured above, keeping the button below the
        // status bar.
        IconButton(onClick = onBack, modifier = Modifier.align(Alignment.TopStart).padding(start = 12.dp, top = statusBarTopPadding + 5.dp),
            content = ComposableSingletonsShortVideoListScreenKt.`lambda$938801293`)
        // The sheet is drawn only when an id has been chosen and the flag is on; dismissing clears
        // the flag but keeps the last id.
        commentDocId.value?.let { commentDocId ->
            if (showCommentSheet.value) ShortVideoCommentSheet(videoId = commentDocId, onDismiss = { showCommentSheet.value = false }, modifier = Modifier.fillMaxWidth())
        }
        ShareSection(launcher = shareLauncher)
    }

    val isRefreshing by shortVideoViewModel.isRefreshing.collectAsStateWithLifecycle()
    // When refreshing turns true the pager animates back to the first page; the animation runs in
    // the composition's scope, so it is not cancelled when isRefreshing changes again.
    LaunchedEffect(isRefreshing) { if (isRefreshing) coroutineScope.launch { pagerState.animateScrollToPage(0) } }

    val refreshLoadState = newsList.loadState.refresh
    if (refreshLoadState is LoadState.Loading) {
        // While the first load is running the spinner shows only if there are no items yet, so a
        // refresh over existing items keeps the pager visible.
        if (allItems.value.isEmpty()) Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    } else if (refreshLoadState is LoadState.Error) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // An error message is shown for any refresh error, with a default text when the error
            // has no message.
            Text(text = "加载失败: ${refreshLoadState.error.message ?: "未知错误"}", color = MaterialTheme.colorScheme.error)
        }
    }
}
