/*
 * Renders a banner news item by parsing its news into a banner list, mapping its style to a
 * BannerConfig, and passing both to NewsBanner with the news id and click callbacks.
 */
package cn.cylemex.news.ui.component.item

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cn.cylemex.news.data.module.FileInfoBean
import cn.cylemex.news.ui.component.BannerConfig
import cn.cylemex.news.ui.component.parserBannerList
import cn.cylemex.news.ui.model.BannerStyle
import cn.cylemex.news.ui.model.NewsType

@Composable
fun BannerStyle(
    newsType: NewsType.Banner,
    modifier: Modifier = Modifier,
    onItemClick: (String, Long, String) -> Unit = { _, _, _ -> },
    onFileClick: (FileInfoBean) -> Unit = {}
) {
    val bannerList = newsType.news.parserBannerList()
    // When parsing yields null or an empty list, nothing is emitted, so no empty banner appears.
    if (bannerList.isNullOrEmpty()) return
    NewsBanner(
        bannerList,
        mapToBannerConfig(newsType.style),
        newsType.news.id,
        onFileClick,
        onItemClick,
        modifier
    )
}

/**
 * Parent and DisColor variants of a letter collapse into that letter's config.
 */
private fun mapToBannerConfig(style: BannerStyle): BannerConfig {
    return when (style) {
        BannerStyle.A, BannerStyle.ParentA, BannerStyle.DisColorA, BannerStyle.ParentDisColorA -> {
            BannerConfig(BannerConfig.Style.A, false)
        }
        BannerStyle.B, BannerStyle.ParentB, BannerStyle.DisColorB, BannerStyle.ParentDisColorB -> {
            BannerConfig(BannerConfig.Style.B, false)
        }
        BannerStyle.G, BannerStyle.ParentG, BannerStyle.DisColorG, BannerStyle.ParentDisColorG -> {
            // Only G sets an indicator gravity, placing it on the right; A and B use
            // BannerConfig's default.
            BannerConfig(BannerConfig.Style.G, false, BannerConfig.IndicatorGravity.RIGHT)
        }
    }
}
