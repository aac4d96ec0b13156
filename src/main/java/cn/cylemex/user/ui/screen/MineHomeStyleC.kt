/*
 * Builds a scrolling personal-centre screen whose image banner collapses beneath a fixed top bar.
 * MineHomeStyleC owns the scroll state and turns the scroll offset into a 0..1 collapse progress.
 * It passes that progress, and an avatar fade derived from it, to CollapsingToolbarC, which is
 * drawn over the scrolling column. The column stacks HeaderImageSectionC, ServiceCardC and
 * SettingsCardC in that order. Service entries start from the MineServiceConfig defaults, are
 * reshaped by optional caller configs, and pick up each config's params by id.
 */
package cn.cylemex.user.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.cylemex.theme.getAppTheme
import cn.cylemex.theme.Overlay50
import cn.cylemex.theme.PrimaryRed
import cn.cylemex.user.R
import cn.cylemex.user.ui.component.MineServiceGrid
import cn.cylemex.user.ui.component.MineSettingsList
import cn.cylemex.user.ui.config.MineServiceConfig
import cn.cylemex.user.ui.model.MineServiceItem
import cn.cylemex.user.ui.model.MineSettingItem

import kotlin.math.min

/**
 * 风格 C：活力视觉风 (Colorful & Dynamic)
 *
 * 视觉特征：
 *  1. Banner 图片背景 + 半透明遮罩
 *  2. 收缩后顶部出现悬浮圆形头像
 *
 * @param title 用户名称
 * @param subtitle 用户副标题
 * @param avatarRes Banner 背景图资源 ID
 * @param services 服务配置列表（可自定义顺序和参数）
 */
@Composable
fun MineHomeStyleC(
    title: String = "用户名",
    subtitle: String? = null,
    avatarRes: Int = R.mipmap.ic_launcher_round,
    services: List<MineServiceConfig.ServiceConfig>? = null,
    onLoginClick: () -> Unit = {},
    onToolbarSettingsClick: () -> Unit = {},
    onToolbarShareClick: () -> Unit = {},
    onHeaderSettingsClick: () -> Unit = {},
    onServiceClick: (MineServiceItem) -> Unit = {},
    onSettingItemClick: (MineSettingItem) -> Unit = {}
) {
    // This one scroll state drives both the column's verticalScroll and the toolbar progress, and
    // its value is measured in pixels.
    val scrollState = rememberScrollState()

    // Banner 高度 220dp
    val bannerHeight = 220.dp
    // Converted to pixels because scrollState.value counts pixels. This 220dp has to stay equal to
    // the fixed banner height in HeaderImageSectionC, or the toolbar finishes fading at the wrong
    // scroll point.
    val bannerHeightPx = with(LocalDensity.current) { bannerHeight.toPx() }
    val toolbarHeight = 56.dp
    val toolbarHeightPx = with(LocalDensity.current) { toolbarHeight.toPx() }

    // 计算收缩进度
    val collapseRange = bannerHeightPx - toolbarHeightPx
    // Progress reaches 1 once the banner has scrolled up until only a toolbar's height of it is
    // left. For example, at density 2 the range is 440 - 112 = 328 px, so a scroll of 164 px gives
    // 0.5 and any scroll of 328 px or more gives 1. derivedStateOf recomposes readers only when
    // the clamped result changes, so scrolling past the range triggers no further recomposition.
    // Because remember has no keys, the lambda keeps the collapseRange captured at first
    // composition.
    val toolbarAlpha by remember {
        derivedStateOf {
            val progress = (scrollState.value / collapseRange).coerceIn(0f, 1f)
            min(progress, 1f)
        }
    }
    // 头像从 0 -> 1（进度 0.5-1.0 显示）
    val circleAlpha = if (toolbarAlpha > 0.5f) (toolbarAlpha - 0.5f) * 2 else 0f

    // 转换服务配置为服务项
    val serviceItems = remember(services) {
        // The defaults are the starting list in every case, and when services is null they are
        // shown unchanged.
        val baseServices = MineServiceConfig.getDefaultStyleBServices()
        // associateBy keeps the last config for a repeated id, so that config's params win. The
        // map is null when no configs are passed.
        val configMap = services?.associateBy { it.id }
        // When configs are present, the displayed list is whatever getServicesWithConfig returns
        // for the defaults and those configs.
        val configuredServices = services?.let { cfgList ->
            MineServiceConfig.getServicesWithConfig(baseServices, cfgList)
        } ?: baseServices
        
        // Each item takes params from the config with the same id. Items with no matching config,
        // and every item when services is null, get null params. remember(services) rebuilds the
        // list only when a different services value is passed.
        configuredServices.map { item ->
            MineServiceItem(
                name = item.name,
                iconRes = item.iconRes,
                id = item.id,
                params = configMap?.get(item.id)?.params
            )
        }
    }

    // A Box draws its children in order, so the toolbar, composed after the column, lies above the
    // banner and content. It does not move with scrolling because it sits outside verticalScroll.
    Box(modifier = Modifier.fillMaxSize()) {
        // 整体内容
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.Start
        ) {
            // 图片 Banner
            HeaderImageSectionC(
                avatarRes = avatarRes,
                title = title,
                subtitle = subtitle,
                onLoginClick = onLoginClick,
                onShareClick = onToolbarShareClick,
                onSettingsClick = onHeaderSettingsClick
            )

            // 主要内容
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // 我的服务
                ServiceCardC(
                    services = serviceItems,
                    onServiceClick = onServiceClick
                )

                Spacer(modifier = Modifier.height(12.dp))

                // 设置列表
                SettingsCardC(
                    onSettingItemClick = onSettingItemClick
                )

                // A trailing 100dp gap below the settings card extends how far the column can
                // scroll.
                Spacer(modifier = Modifier.height(100.dp))
            }
        }

        // 固定顶部功能栏
        CollapsingToolbarC(
            title = title,
            toolbarAlpha = toolbarAlpha,
            circleAlpha = circleAlpha,
            onSettingsClick = onToolbarSettingsClick,
            onShareClick = onToolbarShareClick
        )
    }
}

/**
 * 收缩顶栏：随滚动显示背景、头像与标题
 */
@Composable
private fun CollapsingToolbarC(
    title: String,
    toolbarAlpha: Float,
    circleAlpha: Float,
    onSettingsClick: () -> Unit,
    onShareClick: () -> Unit
) {
    // The 56dp height matches toolbarHeight used in the collapse range. The background alpha
    // follows progress, so the bar is fully see-through over the banner at 0 and opaque surface
    // colour at 1.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(getAppTheme().surface.copy(alpha = toolbarAlpha))
            .padding(horizontal = 16.dp)
    ) {
        // 左侧：收缩后显示头像
        if (circleAlpha > 0f) {
            // circleAlpha stays 0 up to half progress, then rises twice as fast: progress 0.75
            // gives 0.5 and progress 1 gives 1. The avatar is kept out of composition until that
            // value is above 0.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .alpha(circleAlpha)
                    .size(36.dp)
                    .clip(CircleShape)
                    .background(PrimaryRed),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_focus),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = getAppTheme().surface
                )
            }
        }

        // 中间：收缩过半后渐显标题
        if (toolbarAlpha > 0.5f) {
            // The title uses the same half-to-full remap as the avatar, so both fade in together.
            // It is only composed once progress passes 0.5.
            Text(
                text = title,
                modifier = Modifier
                    .align(Alignment.Center)
                    .alpha((toolbarAlpha - 0.5f) * 2),
                color = getAppTheme().textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        }

        // 右侧：分享 + 设置图标，收缩过半后切换为主文字色
        Row(
            modifier = Modifier.align(Alignment.CenterEnd),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The icon tint switches at progress 0.5, the same point at which the title appears.
            // Below that it uses the surface colour while the banner shows through; above it, the
            // primary text colour over the filling bar. The buttons stay clickable at every
            // progress, including 0.
            IconButton(onClick = onShareClick) {
                Icon(
                    painter = painterResource(R.drawable.ic_share),
                    contentDescription = "分享",
                    modifier = Modifier.size(24.dp),
                    tint = if (toolbarAlpha > 0.5f) getAppTheme().textPrimary else getAppTheme().surface
                )
            }
            IconButton(onClick = onSettingsClick) {
                Icon(
                    painter = painterResource(R.drawable.ic_settings),
                    contentDescription = "设置",
                    modifier = Modifier.size(24.dp),
                    tint = if (toolbarAlpha > 0.5f) getAppTheme().textPrimary else getAppTheme().surface
                )
            }
        }
    }
}

/**
 * 图片 Banner 区域
 */
@Composable
private fun HeaderImageSectionC(
    avatarRes: Int,
    title: String,
    subtitle: String?,
    onLoginClick: () -> Unit,
    onShareClick: () -> Unit,
    onSettingsClick: () -> Unit
) {
    // The image, overlay, icon row and user block are stacked in this order inside the Box, so
    // each later one draws over the image.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(220.dp)
    ) {
        // 背景图片
        Image(
            painter = painterResource(avatarRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // 半透明遮罩（降低遮罩透明度）
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Overlay50.copy(alpha = 0.15f))
        )

        // 页面右上角：分享 + 设置图标
        Row(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 40.dp, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // These buttons scroll away with the banner. Share goes to the same caller callback as
            // the toolbar's share button, while settings goes to onHeaderSettingsClick, which is
            // separate from the toolbar's settings callback.
            IconButton(onClick = onShareClick) {
                Icon(
                    painter = painterResource(R.drawable.ic_share),
                    contentDescription = "分享",
                    modifier = Modifier.size(24.dp),
                    tint = Color.White
                )
            }
            IconButton(onClick = onSettingsClick) {
                Icon(
                    painter = painterResource(R.drawable.ic_settings),
                    contentDescription = "设置",
                    modifier = Modifier.size(24.dp),
                    tint = Color.White
                )
            }
        }

        // 用户信息（居中悬浮）
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 头像
            Box(
                modifier = Modifier
                    .size(72.dp)
                    .clip(CircleShape)
                    .background(getAppTheme().surface)
                    .clickable(onClick = onLoginClick),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_focus),
                    contentDescription = "头像",
                    modifier = Modifier.size(42.dp),
                    tint = PrimaryRed
                )
            }

            Spacer(modifier = Modifier.height(10.dp))

            // 用户名
            Text(
                text = title,
                color = getAppTheme().surface,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )

            // This is a fixed login prompt, and tapping it calls onLoginClick, just as tapping the
            // avatar circle above does.
            Text(
                text = "点击登录",
                modifier = Modifier.clickable(onClick = onLoginClick),
                color = getAppTheme().surface.copy(alpha = 0.8f),
                fontSize = 12.sp
            )
        }
    }
}

/**
 * 服务卡片
 */
@Composable
private fun ServiceCardC(
    services: List<MineServiceItem>,
    onServiceClick: (MineServiceItem) -> Unit
) {
    // The card background is the theme surface, the same colour the toolbar reaches at full
    // progress.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = getAppTheme().surface)
    ) {
        Column(modifier = Modifier.padding(16.dp), horizontalAlignment = Alignment.Start) {
            Text(
                text = "我的应用服务",
                color = getAppTheme().textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The grid lays the configured services out five per row, in list order.
            MineServiceGrid(
                services = services,
                columnCount = 5,
                onItemClick = onServiceClick
            )
        }
    }
}

/**
 * 设置卡片
 */
@Composable
private fun SettingsCardC(onSettingItemClick: (MineSettingItem) -> Unit) {
    // Four fixed entries are built once, since remember has no keys, and each entry's own onClick
    // is an empty lambda.
    val settingItems = remember {
        listOf(
            MineSettingItem("账号设置", R.drawable.ic_tab_setting, onClick = {}),
            MineSettingItem("隐私设置", R.drawable.ic_settings_privacy, onClick = {}),
            MineSettingItem("关于我们", R.drawable.ic_settings_about, onClick = {}),
            MineSettingItem("帮助反馈", R.drawable.ic_tab_discover, onClick = {})
        )
    }

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = getAppTheme().surface)
    ) {
        MineSettingsList(
            settings = settingItems
        )
    }
}
