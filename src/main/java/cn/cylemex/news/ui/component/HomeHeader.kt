/*
 * Builds the news home header. A merged HeaderConfig is resolved from an app-config flow, and
 * rememberHeaderStyle turns it and the current theme into a HeaderStyle of colors and flags.
 * CustomHeaderBackground stacks a background image or solid color, an optional dim overlay, and a
 * slot for foreground content that starts below the status bar. HeaderStyleOne fills that slot
 * with a logo-and-search row above a fixed-height tab strip whose contents the caller supplies.
 * Hex colors from the config go through parseColor, and a missing or unparseable value falls back
 * to a theme or resource color.
 */
package cn.cylemex.news.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.toColorInt

import cn.cylemex.core.config.HeaderConfig
import cn.cylemex.core.config.rememberMergedHeaderConfig
import cn.cylemex.core.data.model.AppConfigEntity
import cn.cylemex.news.R
import cn.cylemex.news.ui.viewmodel.BaseNewsHomeViewModel
import cn.cylemex.theme.backgroundDark
import cn.cylemex.theme.getAppTheme
import cn.cylemex.theme.primaryRed

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils

import kotlinx.coroutines.flow.StateFlow

/**
 * 资讯首页头部组件文件
 * 该文件主要包含资讯首页头部的背景、搜索栏、标签栏等UI组件
 */

private const val HEADER_HEIGHT = 123
/**
 * Tab strip heights in dp, chosen by showIndicator in rememberHeaderStyle: 42 when the indicator
 * is shown, 36 when it is hidden.
 */
private const val TAB_HEIGHT_WITHOUT_INDICATOR = 36
private const val TAB_HEIGHT_WITH_INDICATOR = 42

/**
 * 自定义Header背景容器
 * 负责加载和显示Header的背景图片，处理网络图片加载失败的情况
 *
 * @param appConfigEntity StateFlow<AppConfigEntity> 应用配置流，用于获取Header配置信息
 * @param height Header高度（dp）
 * @param contentView @Composable (HeaderConfig, HeaderStyle) -> Unit 内容插槽，用于放置Header上的具体内容
 */
@Composable
fun CustomHeaderBackground(
    appConfigEntity: StateFlow<AppConfigEntity?>,
    height: Int = HEADER_HEIGHT,
    contentView: @Composable ((HeaderConfig, HeaderStyle) -> Unit)
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    // 获取状态栏高度（dp）
    val statusBarHeight = with(density) {
        // getTop returns pixels, so it is converted to dp. The foreground box is padded by exactly
        // this amount while the background still fills the area behind the status bar.
        WindowInsets.statusBars.getTop(density).toDp()
    }

    // 获取合并后的最终Header配置
    val headerConfig = rememberMergedHeaderConfig(context, appConfigEntity)
    val headerStyle = rememberHeaderStyle(headerConfig)
    val appTheme = getAppTheme()
    // The divider uses the theme divider color at half its opacity.
    val dividerColor = appTheme.divider.copy(alpha = 0.5f)
    // Header容器 - 固定高度，底部添加分隔线
    Box(
        modifier = Modifier
            .padding(bottom = 0.5.dp)
            .height(height.dp)
            .drawBehind {
                // The stroke is centered on the bottom edge at size.height, so half of the 1dp
                // line falls into the 0.5dp bottom padding applied before height.
                val strokeWidth = 1.dp.toPx()
                drawLine(
                    color = dividerColor,
                    start = Offset(0f, size.height),
                    end = Offset(size.width, size.height),
                    strokeWidth = strokeWidth
                )
            },
        contentAlignment = Alignment.TopStart
    ) {
        // 背景样式：有背景图时显示图片，无背景图时使用纯色背景
        if (headerStyle.hasBackgroundImage) {
            // 背景图区域：撑满Header所有空间，填满后包括状态栏部分
            if (headerStyle.useResourceBackground) {
                // 使用本地背景图
                Image(
                    painter = painterResource(id = R.drawable.default_news_header_bg),
                    contentDescription = "首页顶部背景图",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            } else {
                // Only reached when backImg is non-empty, because useResourceBackground is true
                // whenever an image is wanted but no URL is set. Both the placeholder and the
                // error image are the bundled default, so the header never shows an empty area
                // while loading or after a failed load.
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(headerConfig.backImg)
                        .placeholder(R.drawable.default_news_header_bg) // 加载中显示默认图
                        .error(R.drawable.default_news_header_bg) // 加载失败显示默认图
                        .build(),
                    contentDescription = "首页顶部背景图",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
        } else {
            // 无背景图时使用纯色背景
            Box(modifier = Modifier.fillMaxSize().background(headerStyle.headerBackground))
        }

        LogUtils.d("overLayColor",headerStyle.overlayColor,headerStyle.headerStyle)
        // 有背景图且遮罩颜色不为透明时显示遮罩
        if (headerStyle.hasBackgroundImage && headerStyle.overlayColor != Color.Transparent) {
            // 使用配置的遮罩颜色，撑满Header空间
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(headerStyle.overlayColor)
            )
        }

        // 前景内容区域：通过contentView插槽传入，显示在背景之上
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = statusBarHeight),
            contentAlignment = Alignment.TopStart
        ) {
            // The slot receives the same config and style used for the background, so its content
            // can pick matching colors.
            contentView(headerConfig, headerStyle)
        }
    }
}

/**
 * Header搜索框组件
 *
 * @param modifier 布局修饰符
 * @param mergedConfig Header配置，用于获取logo
 * @param style Header样式，包含搜索栏颜色
 */
@Composable
fun HeadSearchComp(modifier: Modifier, mergedConfig: HeaderConfig, style: HeaderStyle) {
    val context = LocalContext.current
    val searchBg = style.searchBackground
    val searchText = style.searchText
    val searchIcon = style.searchIcon

    // spacedBy(12.dp) also applies around the explicit 12dp Spacer. The logo and the search bar
    // therefore end up 12 + 12 + 12 = 36dp apart.
    Row(
        modifier = modifier.padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // A logo URL from the config takes priority. A null or empty value falls back to the
        // bundled logo.
        if(!mergedConfig.logoImg.isNullOrEmpty()){
            AsyncImage(
                model = mergedConfig.logoImg,
                contentDescription = "首页顶部logo",
                modifier = Modifier.height(48.dp),
                contentScale = ContentScale.Fit,
            )
        }else{
            Image(
                painter = painterResource(R.drawable.default_news_logo),
                contentDescription = "首页顶部logo",
                modifier = Modifier.height(48.dp)
            )
        }

        Spacer(modifier = Modifier.width(12.dp))
        // 搜索栏
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(20.dp))
                .background(color = searchBg)
                .clickable {
                    // clickable sits after clip and background but before padding, so the whole
                    // rounded bar, padding included, is the tap target and the ripple is clipped
                    // to the rounded shape.
                    ARouter.getInstance().build("/news/search_page")
                        .navigation(context)
                }
                .padding(horizontal = 12.dp, vertical = 6.dp)
                .weight(1f),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "请搜索关键词",
                color = searchText,
                fontSize = 14.sp
            )
            // The weighted spacer takes all the width left over, which pushes the search icon to
            // the right end of the bar.
            Spacer(modifier = Modifier
                .height(1.dp)
                .weight(1f))
            Icon(
                painter = painterResource(R.drawable.baseline_search_24),
                contentDescription = "搜索",
                modifier = Modifier
                    .size(14.dp),
                tint = searchIcon
            )
        }
    }
}

@Composable
fun HeaderStyleOne(
    homeViewModel: BaseNewsHomeViewModel,
    height: Int = HEADER_HEIGHT,
    bottomView: @Composable ((HeaderStyle) -> Unit)
) {
    // The header config comes from the view model's appConfigEntity flow. The height defaults to
    // HEADER_HEIGHT.
    CustomHeaderBackground(homeViewModel.appConfigEntity, height) { headerConfig, headerStyle ->

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Weight 1 gives the search row whatever height the tab box leaves. For example, with
            // a 123dp header and a 24dp status bar, 99dp remains; subtracting the 42dp tab strip
            // leaves 57dp, and with the 8dp top padding the row gets 49dp.
            HeadSearchComp(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 8.dp),
                mergedConfig = headerConfig,
                style = headerStyle
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(headerStyle.tabHeight.dp)
                    .background(headerStyle.tabBackground),
                contentAlignment = Alignment.TopStart,
            ) {
                // bottomView receives the style so the tabs can use its selected and unselected
                // colors, font sizes and indicator settings.
                bottomView(headerStyle)
            }
        }
    }
}


/**
 * 将十六进制颜色字符串转换为Compose Color
 * 支持格式：
 * - #RRGGBB (如 #2DC76D)
 * - #AARRGGBB (如 #FF2DC76D)
 *
 * @param colorString 十六进制颜色字符串
 * @return Color对象，解析失败返回null
 */
private fun parseColor(colorString: String?): Color? {
    // Null or empty input returns null so that each caller's ?: fallback applies.
    if (colorString.isNullOrEmpty()) return null
    return try {
        // 去除可能的 # 前缀
        val cleanColor = colorString.removePrefix("#")
        when (cleanColor.length) {
            6 -> {
                // #RRGGBB 格式，添加完全不透明的alpha
                val colorLong = "#$cleanColor".toColorInt()
                Color(colorLong)
            }

            8 -> {
                // #AARRGGBB 格式
                val alpha = cleanColor.substring(0, 2).toInt(16)
                val red = cleanColor.substring(2, 4).toInt(16)
                val green = cleanColor.substring(4, 6).toInt(16)
                val blue = cleanColor.substring(6, 8).toInt(16)
                Color(red, green, blue, alpha)
            }

            else -> null
        }
    } catch (e: Exception) {
        // Any parse exception, including one from toColorInt, turns into null.
        null // 解析失败返回null
    }
}

@Composable
private fun rememberHeaderStyle(headerConfig: HeaderConfig?): HeaderStyle {
    // A missing config is treated as style 0.
    val headerStyle = headerConfig?.headerStyle ?: 0
    val appTheme = getAppTheme()
    // Dark mode is detected by comparing the theme background with backgroundDark.
    val isDarkTheme = appTheme.background == backgroundDark

    // An image is wanted for styles 1 and 3, or for any style whose config has a backImg.
    val shouldUseBackImage = headerStyle == 1
            || headerStyle == 3
            || !headerConfig?.backImg.isNullOrEmpty()

    // A dark theme suppresses the background image entirely.
    val hasBackgroundImage = shouldUseBackImage && !(isDarkTheme)
    // When an image is wanted but no URL is set, as with style 1 and an empty backImg, the bundled
    // drawable is used.
    val useResourceBackground = hasBackgroundImage && headerConfig?.backImg.isNullOrEmpty()
    // Examples: dark theme with style 1 gives surface; light theme, style 0, no backImg gives
    // primaryRed; light theme, style 2, no backImg gives surface.
    val headerBackground = when {
        hasBackgroundImage -> Color.Transparent
        isDarkTheme && shouldUseBackImage -> appTheme.surface
        headerStyle == 0 -> primaryRed
        else -> appTheme.surface
    }
    // A configured overlay color wins, but CustomHeaderBackground only draws it when
    // hasBackgroundImage is true. The default 0x33000000 is black at about 20% alpha.
    val overlayColor = headerConfig?.overlayColor?.let { parseColor(it) } ?: if (hasBackgroundImage) Color(0x33000000) else Color.Transparent
    // 搜索栏与标签文字使用白色系的样式
    val useWhiteContent = headerStyle == 1 || headerStyle == 3 || (headerStyle == 0 && !shouldUseBackImage)

    // White content is used for styles 1 and 3, and for style 0 without an image, where the
    // background is red. In that case, or in dark theme, the config colors are ignored and the
    // search bar is translucent white with white text and icon. Otherwise the config color is
    // used, falling back to the theme when it is missing or unparseable.
    val searchBackground = if (isDarkTheme || useWhiteContent) Color(0x10FFFFFF) else headerConfig?.searchBgColor?.let { parseColor(it) }
        ?: appTheme.searchBackground
    val searchText = if (isDarkTheme || useWhiteContent) appTheme.alwaysWhite else headerConfig?.searchTextColor?.let {
        parseColor(
            it
        )
    } ?: appTheme.textSecondary
    val searchIcon = if (isDarkTheme || useWhiteContent) appTheme.alwaysWhite else headerConfig?.searchIconColor?.let {
        parseColor(
            it
        )
    } ?: appTheme.textSecondary

    // The config's tab color applies even in dark theme. Without it, styles 1 and 3 get a
    // transparent tab strip so the image shows behind the tabs.
    val tabBackground = headerConfig?.tabBgColor?.let { parseColor(it) }
        ?: if (headerStyle == 1 || headerStyle == 3) Color.Transparent else appTheme.surface
    // The selected and unselected tab colors follow the same override as the search colors.
    // Unselected white uses 0xB3 alpha, about 70%.
    val tabSelectedText = if (isDarkTheme || useWhiteContent) appTheme.alwaysWhite else headerConfig?.tabSelectedColor?.let {
        parseColor(it)
    } ?: colorResource(R.color.text_primary)
    val tabUnselectedText = if (isDarkTheme || useWhiteContent) Color(0xB3FFFFFF) else headerConfig?.tabUnselectedColor?.let {
        parseColor(it)
    } ?: colorResource(R.color.text_secondary)

    // With no config the indicator is shown. The resulting tabHeight sets the tab box height in
    // HeaderStyleOne.
    val showIndicator = if (headerConfig == null) true else headerConfig.showIndicator
    val tabHeight = if (showIndicator) TAB_HEIGHT_WITH_INDICATOR else TAB_HEIGHT_WITHOUT_INDICATOR

    LogUtils.d("indicatorColor ", headerConfig?.indicatorColor)
    // The indicator color falls back to the selected tab text color.
    val indicatorColor = headerConfig?.indicatorColor?.let {
        parseColor(it)
    } ?: tabSelectedText

    // Without a config, selected tabs are not bold and both font sizes default to 16.
    return HeaderStyle(
        headerStyle = headerStyle,
        headerBackground = headerBackground,
        searchBackground = searchBackground,
        searchText = searchText,
        searchIcon = searchIcon,
        tabBackground = tabBackground,
        tabSelected = tabSelectedText,
        tabUnselected = tabUnselectedText,
        hasBackgroundImage = hasBackgroundImage,
        useResourceBackground = useResourceBackground,
        showIndicator = showIndicator,
        tabHeight = tabHeight,
        selectedBold = headerConfig?.selectedBold ?: false,
        selectedFontSize = headerConfig?.selectedFontSize ?: 16,
        unSelectedFontSize = headerConfig?.unSelectedFontSize ?: 16,
        overlayColor = overlayColor,
        indicatorColor = indicatorColor
    )
}
