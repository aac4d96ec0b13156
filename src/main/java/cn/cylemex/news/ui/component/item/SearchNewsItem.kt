/*
 * Renders one search-result row for a news entity, picking a layout from the runtime subtype of
 * its newsType. The six non-banner layouts share SearchNewsTitle for the title and
 * SearchBottomInfo for source and publish time, and wrap their content in a clickable that calls
 * goDetail on the news. A banner hands clicks to BannerStyle, and any unlisted variant falls back
 * to the text-only layout built from the same news. Titles arrive as HTML: parseHtmlTitle strips
 * the tags and rebuilds the text with bold coloured spans for em, font and span fragments.
 */
package cn.cylemex.news.ui.component.item

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.cylemex.news.data.module.NewsInfoEntity
import cn.cylemex.news.domain.ext.articleFrom
import cn.cylemex.news.domain.ext.imageUrl
import cn.cylemex.news.domain.ext.getPublishTime
import cn.cylemex.news.ui.component.coverImage
import cn.cylemex.news.ui.component.goDetail
import cn.cylemex.news.ui.model.NewsType
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.primaryRed

@Composable
fun SearchNewsItem(news: NewsInfoEntity) {
    // The subject is bound to newsType, so each branch receives the smart-cast variant and needs
    // no extra cast.
    when (val newsType = news.newsType) {
        is NewsType.TextOnly -> SearchSingleText(newsType) {
            // The trailing lambda becomes onItemClick, so a tap on the row opens the detail of the
            // whole news entity, not of a single image or file.
            news.goDetail()
        }

        is NewsType.SingleImage -> SearchSingleImage(newsType) {
            news.goDetail()
        }

        is NewsType.SingleEdgeImage -> SearchSingleEdgeImage(newsType) {
            news.goDetail()
        }

        is NewsType.TripleImage -> SearchTripleImage(newsType) {
            news.goDetail()
        }

        is NewsType.SingleVideo -> SearchSingleVideo(newsType) {
            news.goDetail()
        }

        is NewsType.SingleEdgeVideo -> SearchSingleEdgeVideo(newsType) {
            news.goDetail()
        }

        is NewsType.Banner -> {
            // A banner opens the detail of the tapped fileInfo, not of the surrounding news.
            // Image colour (discolor) events are ignored here.
            BannerStyle(
                newsType,
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 8.dp),
                onItemClick = { _, _, _ -> },
            ) { fileInfo ->
                fileInfo.goDetail()
            }
        }

        else -> SearchSingleText(NewsType.TextOnly(news)) { news.goDetail() }
    }
}

/**
 * 在搜索列表中显示新闻标题的可复用组件
 * 
 * 此组件封装了 parseHtmlTitle 函数的功能，支持 HTML 高亮样式解析。
 * 在所有搜索列表项中重复使用相同的标题逻辑。
 * 
 * @param title 要显示的标题文本，可能包含 HTML 样式标签
 * @param maxLines 最大行数（默认: 2）
 */
@Composable
fun SearchNewsTitle(
    title: String,
    maxLines: Int = 2
) {
    // The styled string is rebuilt by parseHtmlTitle each time this composable runs; text beyond
    // maxLines (two by default) is cut with an ellipsis.
    Text(
        text = parseHtmlTitle(title),
        color = appTheme.newsTitle,
        fontSize = 17.sp,
        fontFamily = FontFamily.SansSerif,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines
    )
}

/**
 * 显示新闻信息的底部栏（文章来源和发布时间）
 */
@Composable
private fun SearchBottomInfo(news: NewsInfoEntity) {
    // Source and publish time share one line with 8dp between them, centred vertically.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = news.articleFrom,
            color = appTheme.newsSubtitle,
            fontSize = 12.sp,
            maxLines = 1,
        )
        // In a Row, unweighted children are measured first, so the source keeps its natural width
        // and the publish time, weighted 1f, gets the rest; both are single-line and clipped
        // rather than wrapped.
        Text(
            text = news.getPublishTime(),
            modifier = Modifier.weight(1f),
            color = appTheme.newsSubtitle,
            fontSize = 12.sp,
            maxLines = 1,
        )
    }
}

// -----------------------------------------------------------------------
// SpecificComp
// -----------------------------------------------------------------------

@Composable
private fun SearchSingleText(
    news: NewsType.TextOnly,
    onItemClick: () -> Unit
) {
    // clickable comes after padding, so the 15dp/12dp padding lies outside the touch target and
    // only the inner content reacts to taps; the other layouts use the same order.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 12.dp)
            .clickable(onClick = onItemClick),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // title
        SearchNewsTitle(news.news.title)

        // bottom info
        SearchBottomInfo(news.news)
    }
}

@Composable
private fun SearchSingleImage(
    news: NewsType.SingleImage,
    onItemClick: () -> Unit
) {
    // Same stack as the text-only layout, with the cover image at full width between title and
    // bottom info.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 12.dp)
            .clickable(onClick = onItemClick),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // title
        SearchNewsTitle(news.news.title)

        // image
        news.news.coverImage().let { url ->
            BigEdgeImageStyle(url, modifier = Modifier.fillMaxWidth())
        }

        // bottom info
        SearchBottomInfo(news.news)
    }
}

@Composable
private fun SearchSingleEdgeImage(
    news: NewsType.SingleEdgeImage,
    onItemClick: () -> Unit
) {
    // The image takes one third of the row width (weight 1 against the text column's 2), and
    // imageOnLeft decides which side it sits on.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 12.dp)
            .clickable(onClick = onItemClick),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // This block and the one after the text column test opposite conditions, so exactly one of
        // them draws the image.
        if (news.imageOnLeft) {
            // image
            news.news.coverImage().let { url ->
                EdgeImageStyle(url, modifier = Modifier.weight(1f))
            }
        }

        // left content
        Column(
            modifier = Modifier.weight(2f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // title
            SearchNewsTitle(news.news.title)

            // bottom info
            SearchBottomInfo(news.news)
        }

        // Mirrors the left-side check, placing the image after the text when imageOnLeft is false.
        if (!news.imageOnLeft) {
            // image
            news.news.coverImage()
                .let { url ->
                    EdgeImageStyle(url, modifier = Modifier.weight(1f))
                }
        }
    }
}

@Composable
private fun SearchTripleImage(
    news: NewsType.TripleImage,
    onItemClick: () -> Unit
) {
    // The three-image row is shown only when three usable URLs exist; otherwise the item keeps
    // just the title and bottom info.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 12.dp)
            .clickable(onClick = onItemClick),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // title
        SearchNewsTitle(news.news.title)

        // images
        news.news.headerImageFileList
            ?.takeIf { it.isNotEmpty() }
            ?.take(3)
            ?.mapNotNull { fileInfo -> fileInfo.imageUrl }
            ?.takeIf { it.size >= 3 }
            ?.let { images ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Reached only when the chain above yields three URLs: take(3) keeps the first
                    // three files, mapNotNull drops files without imageUrl, and takeIf requires
                    // all three to remain, so files [a, b with no url, c, d] give [a, c] and no
                    // image row. A null or empty list also yields no row. Each image gets equal
                    // weight and the same ratio.
                    images.forEach { url ->
                        AspectStringImage(
                            imageUrl = url,
                            modifier = Modifier.weight(1f),
                            ratio = 1.4492754f
                        )
                    }
                }
            }

        // bottom info
        SearchBottomInfo(news.news)
    }
}

@Composable
private fun SearchSingleVideo(
    news: NewsType.SingleVideo,
    onItemClick: () -> Unit
) {
    // Like the single-image layout, but VideoStyle receives the whole news entity instead of a
    // cover URL.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 12.dp)
            .clickable(onClick = onItemClick),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // title
        SearchNewsTitle(news.news.title)

        // video
        VideoStyle(news.news)

        // bottom info
        SearchBottomInfo(news.news)
    }
}

@Composable
private fun SearchSingleEdgeVideo(
    news: NewsType.SingleEdgeVideo,
    onItemClick: () -> Unit
) {
    // Text column at weight 2 with the video at weight 1; unlike the edge image, the video is
    // always on the right.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 12.dp)
            .clickable(onClick = onItemClick),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // left content
        Column(
            modifier = Modifier.weight(2f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // title
            SearchNewsTitle(news.news.title)

            // bottom info
            SearchBottomInfo(news.news)
        }

        VideoStyle(news.news, Modifier.weight(1f))
    }
}

/**
 * 将 HTML 标题解析为带样式的 AnnotatedString
 * 
 * 此函数提取 HTML 标签中的纯文本，并根据标签中指定的 HTML 颜色应用粗体加颜色样式。
 * 
 * 解析逻辑:
 * 1. 提取纯文本（移除所有HTML标签）
 * 2. 识别所有高亮部分及其颜色:
 *    - <em>text</em> -> 粗体红色（默认EM样式）
 *    - <font color="#xxxxxx">text</font> -> 粗体指定颜色
 *    - <span style="color: xxx">text</span> -> 粗体指定颜色
 * 3. 使用 AnnotatedString 构建并应用SpanStyle到匹配的部分
 * 
 * 支持的HTML标签:
 * - <em>text</em> - 默认为红色加粗样式
 * - <font color="#xxxxxx">text</font> - 颜色加粗，颜色码如:#ff0000, red等
 * - <span style="color: red">text</span> - 颜色加粗
 * 
 * @param htmlTitle 包含HTML标签的标题（可能包含样式标签）
 * @return 带有格式化样式的AnnotatedString，默认为粗体+红色，如果指定了颜色则使用指定颜色
 */
private fun parseHtmlTitle(htmlTitle: String): androidx.compose.ui.text.AnnotatedString {
    // 从HTML中提取纯文本内容
    val plainText = android.text.Html.fromHtml(
        htmlTitle,
        android.text.Html.FROM_HTML_MODE_COMPACT
    ).toString()
    
    // 如果HTML不包含任何样式标签，原样返回文本
    if (!htmlTitle.contains("<em>") && !htmlTitle.contains("<font") && !htmlTitle.contains("<span")) {
        // Titles with none of the three tag markers skip all regex work and come back as the
        // decoded plain text.
        return buildAnnotatedString { append(plainText) }
    }
    
    // 数据类，表示带颜色的高亮文本
    data class HighlightSegment(val text: String, val color: androidx.compose.ui.graphics.Color)
    
    // 解析HTML颜色字符串为Color对象
    fun parseHtmlColor(colorStr: String): androidx.compose.ui.graphics.Color {
        /**
         * Surrounding spaces are removed, so " red " and "red" resolve the same way.
         */
        val cleanColor = colorStr.trim()
        
        // 常见颜色名称映射
        val colorMap = mapOf(
            "red" to androidx.compose.ui.graphics.Color(0xFFFF0000),
            "blue" to androidx.compose.ui.graphics.Color(0xFF0000FF),
            "green" to androidx.compose.ui.graphics.Color(0xFF008000),
            "orange" to androidx.compose.ui.graphics.Color(0xFFFFA500),
            "yellow" to androidx.compose.ui.graphics.Color(0xFFFFFF00),
            "purple" to androidx.compose.ui.graphics.Color(0xFF800080),
            "pink" to androidx.compose.ui.graphics.Color(0xFFFFC0CB),
            "black" to androidx.compose.ui.graphics.Color(0xFF000000),
            "white" to androidx.compose.ui.graphics.Color(0xFFFFFFFF),
            "gray" to androidx.compose.ui.graphics.Color(0xFF808080),
            "grey" to androidx.compose.ui.graphics.Color(0xFF808080),
            "cyan" to androidx.compose.ui.graphics.Color(0xFF00FFFF),
            "magenta" to androidx.compose.ui.graphics.Color(0xFFFF00FF)
        )
        
        /**
         * Named colours are checked first and case-insensitively, so "Red" resolves to pure red
         * without reaching the hex parsing.
         */
        colorMap[cleanColor.lowercase()]?.let { return it }
        
        // 尝试解析十六进制颜色
        val hex = if (cleanColor.startsWith("#")) cleanColor else "#$cleanColor"
        /**
         * A missing '#' is prepended, so "ff0000" becomes "#ff0000" and takes the seven-character
         * branch; any non-hex digit throws inside the try.
         */
        return try {
            when (hex.length) {
                // Each digit is doubled into a byte: "#f0a" gives r=15, g=0, b=10, and (r shl 20)
                // or (r shl 16) is 0xFF0000, so the result is 0xFFFF00AA.
                4 -> {
                    // #RGB 格式
                    val r = hex[1].digitToInt(16).toLong()
                    val g = hex[2].digitToInt(16).toLong()
                    val b = hex[3].digitToInt(16).toLong()
                    androidx.compose.ui.graphics.Color(
                        0xFF000000 or
                        (r shl 20) or (r shl 16) or
                        (g shl 12) or (g shl 8) or
                        (b shl 4) or b
                    )
                }
                // OR with 0xFF000000 forces full opacity onto the six-digit value.
                7 -> {
                    // #RRGGBB 格式
                    val rgb = hex.substring(1).toLong(16)
                    androidx.compose.ui.graphics.Color(rgb or 0xFF000000)
                }
                // All eight digits are used as given, alpha included, so "#80ff0000" is red at
                // about half opacity.
                9 -> {
                    // #AARRGGBB 格式
                    val argb = hex.substring(1).toLong(16)
                    androidx.compose.ui.graphics.Color(argb)
                }
                else -> primaryRed // 默认红色
            }
        } catch (_: Exception) {
            // Covers the failures thrown by digitToInt and toLong(16) for bad digits.
            primaryRed // 解析失败时返回默认红色
        }
    }
    
    // 提取所有高亮部分（em、font、span标签）
    val highlightList = mutableListOf<HighlightSegment>()
    
    // 匹配 <em>...</em> 标签（默认红色）
    """<em>([^<]+)</em>""".toRegex().findAll(htmlTitle).forEach { matchResult ->
        val text = matchResult.groupValues[1]
        // em fragments carry no colour attribute and always use primaryRed.
        highlightList.add(HighlightSegment(text, primaryRed))
    }
    
    // 匹配 <font color="#xxxxxx">...</font> 标签
    """<font[^>]*color=["']?([^"'\s>]+)["']?[^>]*>([^<]+)</font>""".toRegex().findAll(htmlTitle).forEach { matchResult ->
        val colorStr = matchResult.groupValues[1]
        val text = matchResult.groupValues[2]
        // The colour value may be quoted with either quote type or unquoted; group 2 is the
        // enclosed text, which must contain no '<'.
        val color = parseHtmlColor(colorStr)
        highlightList.add(HighlightSegment(text, color))
    }
    
    // 匹配 <span style="color: ...">...</span> 标签
    """<span[^>]*style=["'][^"']*color:\s*([^;"'\s>]+)[^"']*["'][^>]*>([^<]+)</span>""".toRegex().findAll(htmlTitle).forEach { matchResult ->
        val colorStr = matchResult.groupValues[1]
        // The colour is taken after "color:" up to a semicolon, quote, space or '>', so
        // style="font-weight:bold; color: blue" yields "blue".
        val text = matchResult.groupValues[2]
        val color = parseHtmlColor(colorStr)
        highlightList.add(HighlightSegment(text, color))
    }
    
    // 按在 plainText 中的出现顺序排序高亮部分
    highlightList.sortBy { highlightText ->
        plainText.indexOf(highlightText.text)
    }
    
    // 在 plainText 中构建 AnnotatedString，对高亮部分应用带颜色的加粗样式
    var currentPos = 0
    // The three passes collect em, then font, then span fragments; the sort above reorders them by
    // first position in plainText, because the scan below only moves forward and would otherwise
    // skip a fragment that appears earlier.
    return buildAnnotatedString {
        highlightList.forEach { segment ->
            val startIndex = plainText.indexOf(segment.text, currentPos)
            // A negative index means the fragment does not occur at or after currentPos; it is
            // dropped and that text stays unstyled.
            if (startIndex >= 0) {
                // 添加高亮文本之前的部分
                if (startIndex > currentPos) {
                    // Plain text between the previous fragment and this one, e.g. "Best " for
                    // fragment "AI" in "Best AI phone".
                    append(plainText.substring(currentPos, startIndex))
                }
                // 添加带颜色和加粗样式的高亮文本
                withStyle(
                    style = SpanStyle(
                        color = segment.color,
                        fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
                    )
                ) {
                    // Appended inside withStyle, so only these characters get the bold coloured
                    // span.
                    append(segment.text)
                }
                // Advancing past the match lets a repeated fragment find its next occurrence: in
                // "AI beats AI" with two em "AI" fragments, the second search starts at 2 and
                // finds index 9.
                currentPos = startIndex + segment.text.length
            }
        }
        // 添加剩余文本
        if (currentPos < plainText.length) {
            // Appends whatever follows the last fragment; when no fragment matched, currentPos is
            // still 0 and the whole plainText is appended here.
            append(plainText.substring(currentPos))
        }
    }
}
