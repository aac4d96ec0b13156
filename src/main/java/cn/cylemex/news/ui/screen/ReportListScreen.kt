/*
 * Shows a paged feed of user reports as a full-screen list, with a floating publish button that
 * slides away while the list scrolls down and returns when it scrolls up. ReportListScreen holds
 * the screen state and passes the report type and the "mine" tab flag to ReportViewModel.setType,
 * then renders each page item through ReportItem. Scroll position and drag interactions from one
 * shared LazyListState drive the button's visibility and the collapsing of expanded item text.
 * ReportItem lays out avatar, badge, time, expandable text and one media block chosen by
 * contentType, using MultiImageGrid, SingleImage or VideoPlayer. Image taps open a photo browser
 * route through ARouter.
 */
package cn.cylemex.news.ui.screen

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.cylemex.core.network.NetworkStateManager
import cn.cylemex.customui.paging.FullScreenPagingList
import cn.cylemex.customui.state.EmptyState
import cn.cylemex.customui.ui.ReadMoreText
import cn.cylemex.customui.ui.SingleImage
import cn.cylemex.news.R
import cn.cylemex.news.data.module.ImageResource
import cn.cylemex.news.data.module.ReportEntity
import cn.cylemex.news.data.module.ReportType
import cn.cylemex.news.ui.component.detail.VideoPlayer
import cn.cylemex.news.ui.viewmodel.ReportViewModel
import cn.cylemex.news.ui.viewmodel.VideoPlayerViewModel
import cn.cylemex.theme.backgroundLight
import cn.cylemex.theme.getAppTheme
import cn.cylemex.theme.primaryBlue
import cn.cylemex.theme.primaryRed
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * 上报列表屏幕
 *
 * 展示上报内容的分页列表。
 * 功能特点：
 * - 支持下拉刷新
 * - 支持多图片/视频/文本内容展示
 * - 滚动时显示/隐藏发布按钮
 *
 * @param viewModel 上报数据ViewModel
 * @param type 上报类型
 * @param title 页面标题
 * @param imageRes 发布按钮图标（图片路径或资源名）
 * @param showMyTab 是否显示选项卡
 * @param onFloatingClick 发布按钮点击回调，为空时跳转到发布页
 */
@Composable
fun ReportListScreen(
    viewModel: ReportViewModel = hiltViewModel(),
    type: ReportType = ReportType.Fact,
    title: String = "爆料",
    imageRes: String = "",// 发布按钮 图标
    showMyTab: Boolean = false,
    onFloatingClick: (() -> Unit)? = null,
){
    // The context is used only for ARouter navigation, and it is also a key of the remembered
    // publish callback.
    val context = LocalContext.current
    // 状态管理
    var reportType by remember { mutableStateOf(type) }
    // This is seeded once from showMyTab, so later changes to that parameter do not reset it; only
    // the tab row below changes it.
    var mineFlow by remember { mutableStateOf(showMyTab) }
    // This flag is read by every ReportItem; the drag-interaction collector below sets it.
    var shouldCollapse by remember { mutableStateOf(false) }
    // 滚动位置管理
    val listState = rememberLazyListState()
    // This starts as true, so the button shows before any scroll happens.
    var isVisibility by remember { mutableStateOf(true) }//发布曝光按钮是否显示
    var lastScrollIndex by remember { mutableStateOf(0) } //最后滚动的位置
    // 追踪第一个可见item索引
    LaunchedEffect(listState) {
        // snapshotFlow emits only when the first visible index actually changes, so scrolling
        // inside one item does not toggle the button.
        snapshotFlow { listState.firstVisibleItemIndex }
            .collect { index ->
                // 向下滚动时隐藏发布按钮，向上滚动时显示
                isVisibility = index <= lastScrollIndex
                // The index must be stored after the comparison, not before it. For example, 3
                // then 5 gives 5 <= 3, which is false, so the button hides; 5 then 4 gives 4 <= 5,
                // so it shows again.
                lastScrollIndex = index
            }
    }

    // 跳转到发布页
    val onPublishClick: () -> Unit = remember(title, type, context) {
        {
            // The route receives the page title and the publish code from publishType. It uses the
            // type parameter, not the reportType state. For example, ReportType.Politics sends
            // pushType 4.
            ARouter.getInstance().build("/news/publish_page")
                .withString("title", title)
                .withInt("pushType", publishType(type))
                .navigation(context)
        }
    }

    // 初始化数据
    LaunchedEffect(Unit) {
        // 初始化加载数据
        viewModel.setType(reportType.type, mineFlow)
    }

    // 当 reportType 变化时重新加载
    LaunchedEffect(reportType, mineFlow) {
        // This effect also runs on the first composition. After that it reruns only when a key
        // changes, and here mineFlow changes only through the tab row.
        viewModel.setType(reportType.type, mineFlow)
    }
    // A drag start sets this flag to true and any other list interaction, such as a drag stop,
    // sets it back to false, so ReportItem's effect keyed on it reacts to each change from false
    // to true, collapsing any item expanded before that drag.
    LaunchedEffect(listState){
        // The interactions themselves are collected, so distinctUntilChanged only drops an
        // interaction that is equal to the one just before it.
        listState.interactionSource.interactions.map { it }
            .distinctUntilChanged()
            .collect {
            shouldCollapse = it is DragInteraction.Start //滚动折叠
        }
    }
    // The refreshing state comes from the ViewModel, which keeps the pull indicator in step with
    // refresh() even when the refresh is started elsewhere.
    val refreshing by viewModel.isRefreshing.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // Network availability is shared app-wide state, and it is handed to the paging list so that
    // list can react when the device is offline.
    val isNetworkAvailable by NetworkStateManager.isNetworkAvailable.collectAsState()

    // BottomEnd alignment places the publish button over the list's lower-right corner, not below
    // the list.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundLight),
        contentAlignment = Alignment.BottomEnd
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The tab row appears only when showMyTab is true; otherwise mineFlow keeps its
            // initial value.
            if (showMyTab) {
                // Tab index 1 means the user's own reports and 0 means all reports, matching the
                // mineFlow boolean.
                TabRow(
                    selectedTabIndex = if (mineFlow) 1 else 0,
                    containerColor = getAppTheme().surface
                ) {
                    Tab(
                        selected = !mineFlow,
                        onClick = { mineFlow = false },
                        text = { Text("全部") }
                    )
                    Tab(
                        selected = mineFlow,
                        onClick = { mineFlow = true },
                        text = { Text("我的") }
                    )
                }
            }
            // Items are keyed by report id as a string, so each item's remembered state, such as
            // whether it is expanded, follows its report across refreshes. showOfficial is false
            // here, so official replies never appear in this list.
            FullScreenPagingList(
                pagingData = viewModel.reportPagingFlow,
                isRefreshing = refreshing,
                onRefresh = {
                    coroutineScope.launch {
                        // refresh() runs in a coroutine from the composition scope, so that
                        // coroutine is cancelled if this screen leaves the composition.
                        viewModel.refresh()
                    }
                },
                modifier = Modifier
                    .fillMaxSize()
                    .background(getAppTheme().surface),
                isNetworkAvailable = isNetworkAvailable,
                errorContent = { error, _ ->
                    EmptyState(message = error.message.orEmpty())
                },
                itemKey = { report -> report.id.toString() },
                itemContent = { report, _ ->
                    ReportItem(
                        report = report,
                        onLikeClick = { viewModel.reportLikeOperation(it) },
                        shouldCollapse = shouldCollapse,
                        showOfficial = false,
                    )
                },
                emptyContent = {
                    EmptyState(message = "暂无${title}内容")
                },
                listState = listState
            )
        }

        // The offset lambdas return the full height, so the button slides completely below its
        // slot in 200 ms rather than fading.
        AnimatedVisibility(
            visible = isVisibility,
            modifier = Modifier.align(alignment = Alignment.BottomEnd),
            enter = slideInVertically(animationSpec = tween(200)) { it },
            exit = slideOutVertically(animationSpec = tween(200)) { it },
        ) {
            // A caller-supplied onFloatingClick replaces the default publish-page navigation
            // entirely.
            LocalFloatingPublishButton(
                imageRes = imageRes,
                onClick = onFloatingClick ?: onPublishClick
            )
        }
    }
}

/**
 * 发布页的 pushType：1 爆料、2 爱帮忙、4 问政、5 随手拍（3 为新鲜事），与列表类型编号不同
 */
internal fun publishType(type: ReportType): Int = when (type) {
    // Only these two types are remapped; every other type passes its own type number through
    // unchanged.
    ReportType.Politics -> 4
    ReportType.FollowUp -> 5
    else -> type.type
}

/**
 * Draws a 56 dp circular, elevated button that loads its icon from imageRes with Coil and calls
 * onClick on tap.
 */
@Composable
fun LocalFloatingPublishButton(
    imageRes: String, // 发布按钮图标
    onClick: () -> Unit
) {
    // This logs on every recomposition of the button, including recompositions during the slide
    // animation.
    LogUtils.d("imageRes ",imageRes)
    // The bottom padding of 58 dp lifts the button above the bottom edge of the parent Box.
    Box(
        modifier = Modifier
            .padding(end = 20.dp, bottom = 58.dp),
        contentAlignment = Alignment.BottomEnd
    ) {
        // clickable sits on the Card's modifier, so the whole 56 dp circle area responds to taps.
        Card(
            modifier = Modifier
                .size(56.dp)
                .clickable(onClick = onClick),
            shape = CircleShape,
            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // 使用 Coil 加载图片
                AsyncImage(
                    model = imageRes,
                    contentDescription = "发布",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop

                )
            }
        }
    }
}
/**
 * 多图网格组件
 *
 * 以 3 列网格形式展示多张图片，支持点击查看大图。
 *
 * @param images 图片列表
 * @param modifier 修饰符
 * @param onClick 点击图片的回调
 */
@Composable
fun MultiImageGrid(
    images: List<ImageResource>,
    modifier: Modifier = Modifier,
    onClick: ((List<String>, Int) -> Unit)? = null
) {

    // The URL list covers every image in the grid, not only one row, so a tap passes the full list
    // plus a flat index into it.
    val uriStringList = images.map { it.url }
    // Cells are laid out in rows of exactly three slots; short rows are padded with spacers.
    val maxColumns = 3
    // 按行分组图片
    val rows = images.chunked(maxColumns)

    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // With 4 images, chunked(3) gives rows of sizes 3 and 1, so the second row holds one image
        // and two weighted spacers.
        rows.forEachIndexed { rowIndex, row ->
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                // 填充当前行
                for (i in 0 until maxColumns) {
                    // Empty slots still take weight 1f, so an image in a short last row keeps the
                    // same width as the images above it.
                    if (i < row.size) {
                        // The flat index is the row number times three plus the column. For
                        // example, row 1, column 2 gives 1*3+2 = 5, the sixth image.
                        val index = rowIndex * maxColumns + i
                        // 构建 ImageRequest
                        val imageRequest = ImageRequest.Builder(LocalContext.current)
                            .data(row[i].url)
                            .crossfade(true)
                            .build()

                        // aspectRatio(1f) after weight makes each cell's height equal to its
                        // weighted width, so the cells are square.
                        AsyncImage(
                            model = imageRequest, // 使用构建好的 ImageRequest
                            contentDescription = null,
                            modifier = Modifier
                                .weight(1f)
                                .aspectRatio(1f) // 保持 1:1 的视觉效果（显示为正方形）
                                .then(
                                    if (onClick != null) {
                                        Modifier.clickable { onClick(uriStringList, index) }
                                    } else {
                                        Modifier
                                    }
                                ),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        // 如果当前行图片不足 maxColumns 张，用 Spacer 填充
                        Spacer(modifier = Modifier.weight(1f))
                    }
                    // 不在最后一列后面添加 Spacer
                    if (i < maxColumns - 1) {
                        // This 2 dp gap goes after columns 0 and 1 only, so the row has two gaps.
                        Spacer(modifier = Modifier.width(2.dp))
                    }
                }
            }

            // 行间距（不在最后一行后面添加）
            if (rowIndex < rows.size - 1) {
                // The 2 dp vertical gap is skipped after the last row, so the grid ends flush with
                // its final images.
                Spacer(modifier = Modifier.height(2.dp))
            }
        }
    }
}

/**
 * 官方回复显示组件
 *
 * 当上报内容有官方回复时，单独展示官方回复内容。
 *
 * @param response 官方回复内容
 */
@Composable
fun OfficialResponseSection(response: String) {
    // The top padding comes before clip and background, so it acts as an outer margin. The later
    // padding sits inside the tinted rounded box.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(getAppTheme().inputBackground)
            .padding(horizontal = 11.dp, vertical = 5.dp),
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // A fixed 48 by 15 dp drawable serves as the reply label instead of text.
            Image(
                painter = painterResource(R.drawable.icon_official_reply),
                contentDescription = "官方回复",
                modifier = Modifier
                    .size(48.dp, 15.dp)
                    .clip(RoundedCornerShape(2.dp)),
            )
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            contentAlignment = Alignment.TopStart
        ) {
            RoundedCornerShape(4.dp)
        }

        // The reply text uses the secondary text color at 12 sp, set apart from the 16 sp report
        // body.
        Text(
            text = response,
            modifier = Modifier
                .padding(top = 4.dp, bottom = 11.dp),
            color = getAppTheme().textSecondary,
            fontSize = 12.sp,
            lineHeight = 18.sp
        )
    }
}

/**
 * 上报列表项组件
 *
 * 展示单条上报内容的完整 UI，包括：
 * - 用户头像和昵称
 * - 上报时间
 * - 内容文本（支持展开/收起）
 * - 多媒体内容（图片/视频）
 * - 位置信息
 * - 官方回复
 *
 * @param report 上报数据实体
 * @param onLikeClick 点赞回调，传入上报ID
 * @param shouldCollapse 是否需要折叠文本
 * @param showOfficial 是否显示官方回复
 */
@Composable
fun ReportItem(
    report: ReportEntity,
    onLikeClick: (Long) -> Unit,
    shouldCollapse: Boolean = false,
    showOfficial: Boolean = false
){
    /**
     * 导航到图片浏览页面
     *
     * 根据图片列表导航到大图浏览页，并指定起始显示的索引位置。
     *
     * @param context Android上下文
     * @param list 图片列表（URI字符串列表）
     * @param index 初始显示的图片索引
     */
    fun navigateToPhotoView(context: Context, list: List<String>, index: Int = 0) {
        // getOrNull means an out-of-range index sends a null current_url instead of throwing. The
        // list is copied into an ArrayList because the route takes a string array list.
        ARouter.getInstance().build("/main/photo_browse_page")
            .withString("current_url", list.getOrNull(index))
            .withStringArrayList("list", ArrayList(list))
            .navigation(context)
    }

    val context = LocalContext.current
    // Without a key, hiltViewModel returns the same instance for every item under the same
    // ViewModelStoreOwner, so all video items in the list share one player ViewModel.
    val videoPlayerViewModel: VideoPlayerViewModel = hiltViewModel()
    // contentType selects which media block is drawn in the when below.
    val type = report.contentType
    // Expansion is remembered per item and hoisted out of ReadMoreText, which lets the collapse
    // effect close it from outside.
    var isItemExpanded by remember { mutableStateOf(false) }
    // Keyed on shouldCollapse, this effect reruns only when the flag changes. It acts only on the
    // change to true, so a drag start closes expanded text and a drag stop leaves it as it is.
    LaunchedEffect(shouldCollapse) {
        if (shouldCollapse) {
            isItemExpanded = false
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        Row(verticalAlignment = Alignment.Top) {
            // A null or empty avatar URL falls back to the bundled default drawable, so the header
            // keeps its 36 dp circle either way.
            if(!report.creatorAvatar.isNullOrEmpty()){
                AsyncImage(
                    model = report.creatorAvatar,
                    contentDescription = report.creatorName,
                    modifier = Modifier
                        .size(36.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
            }else{
                Image(
                    painter = painterResource(R.drawable.test_news_icon_default),
                    contentDescription = report.creatorName,
                    modifier = Modifier
                        .size(36.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            Column(
                modifier = Modifier.fillMaxWidth(),
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = report.itemName,
                        color = getAppTheme().textPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 14.sp
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    // Only anonymousFlag equal to 1 counts as anonymous; every other value,
                    // including 0, shows the signed badge in blue.
                    val text = if (report.anonymousFlag == 1) "匿名" else "署名"
                    val textColor = if (report.anonymousFlag == 1) primaryRed else primaryBlue
                    val backColor = if (report.anonymousFlag == 1) getAppTheme().inputBackground else getAppTheme().background

                    Text(
                        modifier = Modifier
                            .clip(shape = RoundedCornerShape(5.dp))
                            .background(backColor)
                            .padding(horizontal = 7.dp, vertical = 2.dp),
                        text = text,
                        color = textColor,
                        fontSize = 10.sp,
                        lineHeight = 10.sp
                    )
                }
                // friendTime is shown exactly as it is stored on the entity, with no formatting
                // here.
                Text(
                    text = report.friendTime,
                    modifier = Modifier.padding(top = 2.dp),
                    color = getAppTheme().textTertiary,
                    fontSize = 12.sp,
                    lineHeight = 12.sp
                )
                // Text longer than six lines is cut off with the expand label; tapping the label
                // reports the new state through onExpandedChange.
                ReadMoreText(
                    text = report.content,
                    modifier = Modifier.padding(top = 6.dp),
                    maxLines = 6,
                    expandLabel = "全文",
                    collapseLabel = "收起",
                    expandColor = primaryRed,
                    textStyle = TextStyle(
                        color = getAppTheme().textPrimary,
                        fontSize = 16.sp
                    ),
                    lineHeight = 20.sp,
                    isExpanded = isItemExpanded,
                    onExpandedChange = { isItemExpanded = it }
                )

                /**
                 * 0：文本上报、1：多图上报、2：视频上报、3,单图上报
                 */
                when(type){
                    // A contentType outside 0 to 3 matches no branch, so the item shows only its
                    // text.
                    0 -> {
                        //文本
                    }
                    1 -> {
                        //多张图片
                        val list = report.imgList
                        // The grid hands back the full URL list and the tapped index, so the photo
                        // browser opens on the tapped image and can page through the others.
                        MultiImageGrid(
                            images = list,
                            modifier = Modifier.padding(top = 12.dp),
                            onClick = { urls, index ->
                                LogUtils.d("urls $urls")
                                navigateToPhotoView(context, urls, index)
                            }
                        )
                    }
                    2 -> {
                        //视频上报
                        val url = report.video.url
                        val cover = report.video.cover
                        // aspectRatio comes before the top padding, so the 12 dp comes out of the
                        // 3:2 box itself. Fullscreen is fixed off, with a no-op toggle.
                        VideoPlayer(
                            videoPlayerViewModel,
                            url,
                            cover,
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(1.5f)
                                .padding(top = 12.dp),
                            onFullScreenToggle = {},
                            isFullScreen = false
                        )
                    }
                    3 -> {
                        //单张图片
                        val image = report.imgList[0].url
                        SingleImage(
                            image,
                            modifier = Modifier.padding(top = 12.dp),
                            onClick = {
                                val imageList = listOf(report.imgList[0].url)
                                navigateToPhotoView(context, imageList, 0)
                            }
                        )
                    }
                }
                // The location row appears only for a non-empty address and is limited to one
                // line.
                if(report.address.isNotEmpty()){
                    Row(
                        modifier = Modifier.padding(top = 7.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = Icons.Default.LocationOn,
                            contentDescription = "位置",
                            modifier = Modifier.size(14.dp),
                            tint = getAppTheme().textTertiary
                        )
                        Spacer(modifier = Modifier.width(3.dp))
                        Text(
                            text = report.address,
                            color = getAppTheme().textTertiary,
                            fontSize = 10.sp,
                            maxLines = 1
                        )
                    }
                }
                //显示官方回复
                if(showOfficial){
                    // The official reply needs both showOfficial and a non-null, non-empty reply
                    // string before it is shown.
                    if(!report.officialResponse.isNullOrEmpty()){
                        OfficialResponseSection(report.officialResponse)
                    }
                }
            }
        }
    }
}
