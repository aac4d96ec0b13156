/*
 * Builds a Compose home screen from a Hilt-supplied view model: banner, news and loading flags are
 * collected as state, and one-shot effects are turned into toasts. A header sits above a lazy list
 * holding an optional banner carousel, a section title with a "more" link, news rows with
 * dividers, and either a loading footer or an empty state. Paging is driven by scroll position:
 * when the last visible row nears the end, the list asks the view model for more, but only while
 * no load is running.
 */
package cn.cylemex.news.ui.wanshan

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.cylemex.core.config.HeaderConfig
import cn.cylemex.core.ui.BaseAppInfoViewModel
import cn.cylemex.core.utils.UiEffect
import cn.cylemex.customui.state.DefaultLoadingMoreIndicator
import cn.cylemex.customui.state.EmptyState
import cn.cylemex.news.data.module.FileInfoBean
import cn.cylemex.news.data.module.NewsInfoEntity
import cn.cylemex.news.ui.component.BannerConfig
import cn.cylemex.news.ui.component.CustomHeaderBackground
import cn.cylemex.news.ui.component.HeaderStyle
import cn.cylemex.news.ui.component.goDetail
import cn.cylemex.news.ui.component.item.NewsBanner
import cn.cylemex.news.ui.component.item.NewsItem
import cn.cylemex.news.ui.model.showBottomLine
import cn.cylemex.news.ui.viewmodel.WanShanHomeViewModel
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.primaryRed

@Composable
private fun WanShanBanner(
    banners: List<FileInfoBean>,
    onBannerClick: (FileInfoBean) -> Unit,
) {
    // A new config is built on every recomposition; titles are hidden and the page indicator sits
    // at the left.
    val config = BannerConfig(
        style = BannerConfig.Style.A,
        showTitle = false,
        indicatorGravity = BannerConfig.IndicatorGravity.LEFT
    )

    // Clip comes after the horizontal padding, so the rounded corners fall on the inset banner
    // rather than on the full-width slot.
    NewsBanner(
        banners,
        config,
        0L,
        onBannerClick,
        { _, _, _ -> },
        modifier = Modifier
            .fillMaxWidth()
            .height(117.dp)
            .padding(horizontal = 15.dp)
            .clip(RoundedCornerShape(5.dp))
    )
}

@Composable
private fun WanShanContentList(
    bannerList: List<FileInfoBean>,
    newsList: List<NewsInfoEntity>,
    isLoading: Boolean,
    onBannerClick: (FileInfoBean) -> Unit,
    onLoadMore: () -> Unit,
    onMoreClick: () -> Unit
) {
    val state = rememberLazyListState()
    // Wrapping in derivedStateOf means readers recompose only when the boolean flips, not on every
    // scroll frame. totalItemsCount counts every list item, including banner, title, footer and
    // empty-state items. Example: with 20 items, a last visible index of 17 gives 17 >= 17, so
    // true. An empty list is always false.
    val shouldLoadMore by remember {
        derivedStateOf {
            val layoutInfo = state.layoutInfo
            val totalItems = layoutInfo.totalItemsCount
            val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            totalItems > 0 && lastVisibleIndex >= totalItems - 3 // 提前3项触发加载
        }
    }

    // Keyed on the boolean, so the effect runs only when it changes. If a load adds nothing and
    // the value stays true, no further request is made until it drops to false and rises again.
    // isLoading is read when the effect starts, which skips a request while one is in flight.
    LaunchedEffect(shouldLoadMore) {
        if (shouldLoadMore && !isLoading) onLoadMore()
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = state,
        contentPadding = PaddingValues(vertical = 15.dp)
    ) {
        // The banner item exists only when there are banners, so it never takes a slot when the
        // list is empty.
        if (bannerList.isNotEmpty()) {
            item {
                WanShanBanner(
                    banners = bannerList,
                    onBannerClick = onBannerClick
                )
            }
        }

        // The section title row appears only when there is at least one news entry.
        if (newsList.isNotEmpty()) {
            item {
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = 15.dp)
                        .padding(top = 18.dp, bottom = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier
                                .width(4.dp)
                                .height(18.dp)
                                .background(primaryRed)
                        )
                        Spacer(Modifier.width(8.dp))
                        Text(
                            text = "新闻资讯",
                            color = appTheme.textPrimary,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }

                    // The weighted spacer takes the leftover width, pushing the "more" link to the
                    // right edge.
                    Spacer(Modifier.weight(1f))

                    Text(
                        text = "更多 >",
                        color = primaryRed,
                        fontSize = 12.sp,
                        modifier = Modifier
                            .clickable { onMoreClick() }
                    )
                }
            }
        }

        // Adding the index keeps keys unique even when two entries share a docId. The cost is that
        // an entry's key changes whenever its position shifts.
        items(
            count = newsList.size,
            key = { index -> "${newsList[index].docId}+${index}" }  // 稳定唯一key
        ) { index ->
            val item = newsList[index]
            val isLast = index == newsList.lastIndex

            Column {
                NewsItem(news = item)

                // No divider is drawn under the last row, or under rows whose news type makes
                // showBottomLine return false.
                if (!isLast && item.newsType.showBottomLine()) {
                    HorizontalDivider(
                        Modifier
                            .padding(horizontal = 15.dp), 0.5.dp,
                        appTheme.divider,
                    )
                }
            }
        }

        // The footer shows only while paging an existing list. A first load on an empty list shows
        // neither this footer nor the empty state.
        if (isLoading && newsList.isNotEmpty()) {
            item { DefaultLoadingMoreIndicator() }
        }

        // The empty state waits until loading has ended, so it does not flash during the first
        // fetch.
        if (newsList.isEmpty() && !isLoading) {
            item { EmptyState() }
        }
    }
}

/**
 * Passes the model's app config to CustomHeaderBackground and draws whatever bottomView supplies
 * in a vertically centred column, using the merged config and style that the background hands
 * back.
 */
@Composable
fun WanShanHeader(
    homeViewModel: BaseAppInfoViewModel,
    bottomView: @Composable (HeaderConfig, HeaderStyle) -> Unit
) {
    CustomHeaderBackground(homeViewModel.appConfigEntity, 90) { mergedConfig, style ->
        Column(
            Modifier.fillMaxSize(),
            Arrangement.Center, Alignment.Start
        ) {
            bottomView(mergedConfig, style)
        }
    }
}

@Composable
fun WanShanHomeScreen(
    model: WanShanHomeViewModel = hiltViewModel(),
    onMoreClick: () -> Unit = {}
) {
    val context= LocalContext.current
    val bannerList by model.bannerList.collectAsState()
    val newsList by model.newsList.collectAsState()
    val isLoading by model.isLoading.collectAsState()

    // 处理Effect流
    LaunchedEffect(Unit) {
        // Keyed on Unit, so effects are collected for as long as the screen stays composed.
        // ShowDialog effects are received but do nothing.
        model.uiEffect.collect { effect ->
            when (effect) {
                is UiEffect.ShowToast -> Toast.makeText(context, effect.message, Toast.LENGTH_SHORT).show()
                is UiEffect.ShowDialog -> {}
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(appTheme.background),
        Arrangement.Top, Alignment.Start
    ) {
        // The empty bottomView means the header draws only its background.
        WanShanHeader(model) { _, _ ->
        }

        // Banner taps go to goDetail, and paging requests go to the view model's loadMore.
        WanShanContentList(
            bannerList = bannerList,
            newsList = newsList,
            isLoading = isLoading,
            onBannerClick = { banner -> banner.goDetail() },
            onLoadMore = { model.loadMore() },
            onMoreClick = onMoreClick
        )
    }
}
