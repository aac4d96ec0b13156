/*
 * Shows a paged list of reports of one ReportType, with an All/Mine tab row, an optional row for
 * switching between three types, an optional top bar and an optional floating publish button.
 * ReportScreen keeps the chosen type and the All/Mine flag in remembered state, and every change
 * passes both to the view model through setType. The view model's paging flow then feeds
 * FullScreenPagingList. Refresh and like actions go to the view model, and the publish button
 * routes through handlePublishClick using the category string.
 */
package cn.cylemex.news.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.cylemex.core.network.NetworkStateManager
import cn.cylemex.customui.paging.FullScreenPagingList
import cn.cylemex.customui.state.EmptyState
import cn.cylemex.news.data.module.ReportEntity
import cn.cylemex.news.data.module.ReportType
import cn.cylemex.news.ui.viewmodel.ReportViewModel
import cn.cylemex.theme.getAppTheme
import cn.cylemex.theme.primaryRed
import coil.compose.AsyncImage
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.launch

/**
 * Circular 72dp image button fixed to the bottom-right corner of its parent, inset 20dp from the
 * right and 100dp from the bottom. The outer Box fills the whole parent, so this is meant to be
 * drawn as an overlay on top of other content.
 */
@Composable
fun FloatingPublishButton(
    imageUrl: String,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(end = 20.dp, bottom = 100.dp),
        contentAlignment = Alignment.BottomEnd
    ) {
        Card(
            modifier = Modifier
                .size(72.dp)
                .clickable { onClick() },
            shape = CircleShape,
            elevation = CardDefaults.cardElevation(
                defaultElevation = 8.dp
            )
        ) {
            // Crop scaling fills the whole circle, with no blank bands, whatever the image's
            // aspect ratio.
            AsyncImage(
                model = imageUrl,
                contentDescription = "发布",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * 爆料/问政/随手拍/爱帮忙统一页面
 */
@Composable
fun ReportScreen(
    viewModel: ReportViewModel = hiltViewModel(),
    type: ReportType = ReportType.Fact,
    title: String = "爆料",
    category: String = "",
    imageUrl: String = "",
    showTabs: Boolean = false,
    showMyTab: Boolean = false,
    onBack: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // remember has no key, so these take only the first values of type and showMyTab. Later
    // changes to those parameters do not reset them while the screen stays in composition.
    var currentType by remember { mutableStateOf(type) }
    var showMyTabState by remember { mutableStateOf(showMyTab) }

    LaunchedEffect(Unit) {
        viewModel.setType(
            currentType.type,
            showMyTabState
        )
    }

    // Restarts whenever the type or the All/Mine flag changes, and also runs on the first
    // composition. As a result, tapping either tab row reaches the view model through this effect
    // and not directly.
    LaunchedEffect(currentType, showMyTabState) {
        viewModel.setType(
            currentType.type,
            showMyTabState
        )
    }

    // Collecting both flows as state makes the list recompose when a refresh starts or ends, or
    // when connectivity changes.
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val isNetworkAvailable by NetworkStateManager.isNetworkAvailable.collectAsState()
    // Scope tied to this composition, so a pull-to-refresh launched in it is cancelled if the
    // screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(getAppTheme().background),
        contentAlignment = Alignment.TopStart
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The top bar appears only when the caller supplies a back handler.
            if (onBack != null) {
                TopBar(title, onBack)
            }

            // Index 0 is All and index 1 is Mine, derived from the boolean flag. Clicking a tab
            // only flips the flag, and the keyed effect above then reloads the data.
            TabRow(
                selectedTabIndex = if (showMyTabState) 1 else 0,
                containerColor = getAppTheme().surface
            ) {
                Tab(
                    selected = !showMyTabState,
                    onClick = { showMyTabState = false },
                    text = { Text("全部") }
                )

                Tab(
                    selected = showMyTabState,
                    onClick = { showMyTabState = true },
                    text = { Text("我的") }
                )
            }

            // Only Fact, Help and Politics can be chosen here. Selection is checked with `is`, so
            // the initial type decides the highlight until the user taps a tab.
            if (showTabs) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(getAppTheme().surface)
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.Top
                ) {
                    ReportTypeTab(
                        type = ReportType.Fact,
                        isSelected = currentType is ReportType.Fact,
                        onClick = { currentType = ReportType.Fact }
                    )
                    ReportTypeTab(
                        type = ReportType.Help,
                        isSelected = currentType is ReportType.Help,
                        onClick = { currentType = ReportType.Help }
                    )
                    ReportTypeTab(
                        type = ReportType.Politics,
                        isSelected = currentType is ReportType.Politics,
                        onClick = { currentType = ReportType.Politics }
                    )
                }
            }

            // 列表
            FullScreenPagingList<ReportEntity>(
                modifier = Modifier.weight(1f),
                pagingData = viewModel.reportPagingFlow,
                isRefreshing = isRefreshing,
                isNetworkAvailable = isNetworkAvailable,
                onRefresh = { coroutineScope.launch { viewModel.refresh() } },
                errorContent = { _, _ ->
                    EmptyState("网络请求异常")
                },
                emptyContent = {
                    EmptyState("暂无${currentType.title}内容")
                },
                itemKey = { report -> report.id.toString() },
                itemContent = { item, isLast ->
                    ReportItem(
                        item,
                        { viewModel.reportLikeOperation(it) }
                    )
                    if (!isLast) Spacer(Modifier.height(8.dp))
                }
            )


        }

        // 右下角发布按钮
        if (imageUrl.isNotBlank()) {
            // The button is shown only for a non-blank image URL. Its destination follows the
            // category argument, not the currently selected type, so switching type tabs does not
            // change where it leads.
            FloatingPublishButton(imageUrl, onClick = { handlePublishClick(category) })
        }
    }
}

/**
 * Text-only tab that is red and bold when selected and in the secondary text color otherwise.
 * Because clickable comes before padding, the padding is part of the touch area.
 */
@Composable
fun ReportTypeTab(
    type: ReportType,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    val title = type.title
    val color = if (isSelected) primaryRed else getAppTheme().textSecondary
    val fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
    Text(
        text = title,
        modifier = Modifier
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        color = color,
        fontSize = 16.sp,
        fontWeight = fontWeight
    )
}

/**
 * 56dp bar with the back icon at the left and the title centred over the full width, independent
 * of the icon. A null onBack leaves the icon shown but inert.
 */
@Composable
fun TopBar(title: String, onBack: (() -> Unit)? = null) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(getAppTheme().surface),
        contentAlignment = Alignment.TopStart
    ) {
        IconButton(
            onClick = { onBack?.invoke() },
            modifier = Modifier.align(Alignment.CenterStart)
        ) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = getAppTheme().textPrimary)
        }
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * 处理发布按钮点击（跳转到对应发布页面）
 */
fun handlePublishClick(categoryData: String) {
    // Each "多彩云/..." category and its "我的" variant lead to the same publish route, with a title
    // and a pushType. For example, "多彩云/我的随手拍" sends title 随手拍 with pushType 5, and "多彩云/问政" sends
    // 问政 with 4. The when has no else branch, so any other category, including the empty default,
    // does nothing.
    when (categoryData) {
        "多彩云/爱帮忙", "多彩云/我的爱帮忙" -> {
            // navigation() is called without a context, so ARouter starts the route from its own
            // application context.
            ARouter.getInstance().build("/news/publish_page")
                .withString("title", "爱帮忙")
                .withInt("pushType", 2)
                .navigation()
        }

        "多彩云/随手拍", "多彩云/我的随手拍" -> {
            ARouter.getInstance().build("/news/publish_page")
                .withString("title", "随手拍")
                .withInt("pushType", 5)
                .navigation()
        }

        "多彩云/我的爆料", "多彩云/爆料" -> {
            ARouter.getInstance().build("/news/publish_page")
                .withString("title", "爆料")
                .withInt("pushType", 1)
                .navigation()
        }

        "多彩云/我的问政", "多彩云/问政" -> {
            ARouter.getInstance().build("/news/publish_page")
                .withString("title", "问政")
                .withInt("pushType", 4)
                .navigation()
        }
    }
}
