/*
 * Draws the top of an article detail page: the title, a row with the source icon and the source's
 * summary text, a thin divider, and an optional author line. Every value comes from the nullable
 * detail through extension helpers. A null detail still renders, with an empty title and summary,
 * a blank icon slot and no author line.
 */
package cn.cylemex.news.ui.component.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.cylemex.news.data.local.LocalNewsStyle
import cn.cylemex.news.data.module.NewArticleDetail
import cn.cylemex.news.theme.detailSubtitleColor
import cn.cylemex.news.ui.component.getArticleBaseInfo
import cn.cylemex.news.ui.component.getAuthorAndFromName
import cn.cylemex.news.ui.component.getFromIcon
import cn.cylemex.theme.getAppTheme

import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * 详情头部：标题 + 来源信息行 + 分割线 + 作者名行
 * @param detail 文章详情
 */
@Composable
fun DetailHeader(detail: NewArticleDetail?, modifier: Modifier = Modifier) {
    // Read once here and passed to getArticleBaseInfo, so the summary text follows whatever news
    // style the enclosing composition provides.
    val config = LocalNewsStyle.current
    // The caller's modifier is applied before fillMaxWidth and the surface background, so outer
    // padding set by the caller lies outside the painted area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(getAppTheme().surface),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // 标题（horizontal padding 14dp）
        Text(
            text = detail?.title ?: "",
            modifier = Modifier
                .padding(horizontal = 14.dp, vertical = 6.dp)
                .fillMaxWidth(),
            color = getAppTheme().detailTitle,
            fontSize = 20.sp, fontWeight = FontWeight.Normal
        )

        // padding: vertical=8, 再加 top=2
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 8.dp)
                .padding(top = 2.dp),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // 来源信息行
            Row(
                modifier = Modifier.padding(start = 18.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 来源图标
                val fromIcon = detail?.getFromIcon()
                // This covers both a null detail and an empty icon string, and smart-casts
                // fromIcon to a non-null String for the request below.
                if (!fromIcon.isNullOrEmpty()) {
                    // The 1dp padding comes before clip and border, so the visible circle is 14dp
                    // inside a 16dp slot. The image is decorative, so it has no content
                    // description.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(fromIcon)
                            .crossfade(true)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier
                            .size(16.dp)
                            .padding(1.dp)
                            .clip(CircleShape)
                            .border(0.5.dp, getAppTheme().borderLine, CircleShape),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    // This keeps the same 16dp slot when there is no icon, so the summary text
                    // starts at 18 + 16 + 10 = 44dp from the row's edge either way.
                    Spacer(Modifier.size(16.dp))
                }

                // 来源基础信息
                val baseInfo = detail?.getArticleBaseInfo(config) ?: ""
                // weight(1f) gives the text all the row width left after the icon, so long
                // summaries wrap instead of pushing past the edge.
                Text(
                    text = baseInfo,
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .weight(1f), color = getAppTheme().detailSubtitle, fontSize = 11.sp
                )
            }

            // margin top:9
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .padding(horizontal = 15.dp)
                    .background(getAppTheme().divider)
                    .padding(top = 9.dp)
            )

            // 作者名（有数据时单独显示行）
            val authorAndFromName = detail?.getAuthorAndFromName()
            // The whole Text, with its 5dp top padding, is skipped when there is no author string,
            // so no blank gap is left under the divider.
            if (!authorAndFromName.isNullOrEmpty()) {
                // The color is the imported detailSubtitleColor value, not a property read from
                // getAppTheme() like the summary text above.
                Text(
                    text = authorAndFromName,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp)
                        .padding(top = 5.dp),
                    color = detailSubtitleColor,
                    fontSize = 12.sp
                )
            }
        }
    }
}
