/*
 * Splits an HTML string into blocks with HtmlParser and stacks them in a column. HTML segments are
 * drawn by HtmlContentView, and video segments are drawn by VideoBlockItem. Each video block
 * cleans its URLs, then shows either DualVideoPlayer or a grey placeholder, plus an optional label
 * chip. Fullscreen toggles from a player go up through onFullscreenChange, with a
 * VideoFullScreenInfo when entering fullscreen and null when leaving it.
 */
package cn.cylemex.news.ui.component.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.blankj.utilcode.util.LogUtils

import unnamed.HtmlContentView

@Composable
fun HtmlContentRenderer(
    htmlContent: String,
    onFullscreenChange: (info: VideoFullScreenInfo?, isFullscreen: Boolean) -> Unit = { _, _ -> },
    modifier: Modifier = Modifier
) {
    // Parsing is keyed on the HTML string, so recompositions with the same content reuse the
    // parsed block list and only a new string triggers a re-parse.
    val blocks = remember(htmlContent) { HtmlParser.parse(htmlContent) }

    Column(modifier = modifier) {
        // The block index goes to VideoBlockItem, where it only tags the debug log line.
        blocks.forEachIndexed { index, block ->
            when (block) {
                is ContentBlock.HtmlBlock -> {
                    HtmlContentView(
                        htmlContent = block.html,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                is ContentBlock.VideoBlock -> {
                    VideoBlockItem(block, index, onFullscreenChange)
                }
            }
        }
    }
}

@Composable
private fun VideoBlockItem(
    block: ContentBlock.VideoBlock,
    index: Int,
    onFullscreenChange: (info: VideoFullScreenInfo?, isFullscreen: Boolean) -> Unit
) {
    val videoUrl = block.videoUrl
    // Clean the video URL: remove quotes, backticks and commas, then trim
    val cleanVideoUrl = videoUrl
        .replace("[`\\u2018\\u2019\\u201B\\u2032\\u00b4,'\"]".toRegex(), "")
        .trim()
    // A null poster stays null through the safe calls, so the player gets no cover rather than an
    // empty string.
    val cleanPosterUrl = block.posterUrl
        ?.replace("[`\\u2018\\u2019\\u201B\\u2032\\u00b4,'\"]".toRegex(), "")
        ?.trim()
    LogUtils.d("HtmlContentRenderer", "Block[$index] rawUrl: '${block.videoUrl}', cleanUrl: '$cleanVideoUrl', label: ${block.label}")
    Column(Modifier.fillMaxWidth()) {
        // The prefix check accepts both http and https. A protocol-relative or empty URL, such as
        // one that was only quote characters before cleaning, falls through to the placeholder.
        if (cleanVideoUrl.isNotBlank() && cleanVideoUrl.startsWith("http")) {
            // Keying on URL, poster and callback keeps the same lambda instance across
            // recompositions until one of them changes. Passing true builds the info from the
            // cleaned URLs, and passing false reports null.
            val onFsChange = remember(cleanVideoUrl, cleanPosterUrl, onFullscreenChange) {
                { fs: Boolean ->
                    onFullscreenChange(
                        if (fs) VideoFullScreenInfo(cleanVideoUrl, cleanPosterUrl) else null,
                        fs
                    )
                }
            }
            // The fixed 220dp height matches the placeholder, so the layout keeps the same height
            // whether or not the URL is usable.
            DualVideoPlayer(
                videoUrl = cleanVideoUrl,
                coverUrl = cleanPosterUrl,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .height(220.dp),
                false,
                onDensityChange = onFsChange
            )
        } else {
            // Unlike the player, the placeholder has no horizontal padding, so it spans the full
            // width.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(220.dp)
                    .background(Color(0xFFEEEEEE)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    "视频加载失败",
                    fontSize = 14.sp,
                    color = Color(0xFF999999)
                )
            }
        }
        // Video caption/label under the player
        block.label?.let { label ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // The inner box wraps the label text in a rounded tinted chip sized to the text,
                // and the outer padded box pins it to the start edge.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color(0xFFEAEFF0))
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = label,
                        style = TextStyle(
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Normal,
                            color = Color(0xFF6A7480)
                        )
                    )
                }
            }
        }
    }
}
