/*
 * Splits an article's HTML into a list of ContentBlock values: each complete video element with a
 * non-blank src becomes a VideoBlock, and the markup around it stays as HtmlBlock pieces. parse
 * decodes a few entities first, then walks the video matches in order. For each match, helpers
 * built on extractAttribute read the src, poster and data-id, and extractLabel consumes a caption
 * span that directly follows the video. A running end offset keeps the consumed caption from being
 * emitted again as HTML. The object keeps no state between calls.
 */
package cn.cylemex.news.ui.component.detail

import com.blankj.utilcode.util.LogUtils

object HtmlParser {

    /**
     * 解码HTML实体
     */
    private fun decodeHtmlEntities(html: String): String {
        // &amp; is decoded after &lt; and &gt;, so "&amp;lt;" ends as "&lt;", not "<". Moving it
        // first would turn such text into live markup.
        return html
            .replace("&lt;", "<")
            .replace("&gt;", ">")
            .replace("&amp;", "&")
            .replace("&nbsp;", "\u00A0")
            .replace("&ensp;", "\u2002")
            .replace("&emsp;", "\u2003")
    }

    /**
     * 提取属性值，支持单引号、双引号和无引号
     */
    private fun extractAttribute(html: String, attrName: String): String {
        // Backticks are stripped so that attribute values wrapped in them still match the patterns
        // below.
        val cleanHtml = html.replace("`", "")

        // 尝试带引号的匹配
        val quotedPattern = Regex("""$attrName\s*=\s*["']([^"']+)["']""", RegexOption.IGNORE_CASE)
        quotedPattern.find(cleanHtml)?.let { match ->
            val value = match.groupValues[1].trim()
            LogUtils.d("HtmlParser", "extractAttribute[$attrName] quoted: '$value'")
            return value
        }

        // 尝试无引号的匹配
        val unquotedPattern = Regex("""$attrName\s*=\s*(\S+)""", RegexOption.IGNORE_CASE)
        unquotedPattern.find(cleanHtml)?.let { match ->
            val value = match.groupValues[1].trim()
            LogUtils.d("HtmlParser", "extractAttribute[$attrName] unquoted: '$value'")
            return value
        }

        LogUtils.d("HtmlParser", "extractAttribute[$attrName] no match")
        // An empty result means no match, and callers treat a blank value as absent.
        return ""
    }

    /**
     * 从视频标签后的内容中提取标签文字
     */
    private fun extractLabel(afterVideo: String): Pair<String?, Int> {
        // Offsets found in the trimmed text are shifted back by the trimmed length, so endPos
        // counts from the start of the untrimmed afterVideo.
        val trimmed = afterVideo.trimStart()

        // 尝试提取 span 标签格式的标签
        val labelPatterns = listOf(
            // 匹配: </p>\n<div><span class="vjs-control-text">文字</span></div></p>
            Regex("""^(?:</(?:p|div)[^>]*>\s*)?(?:<div[^>]*>\s*)?<span[^>]*>([^<]+)</span>\s*(?:</div>\s*)?(?:</(?:p|div)[^>]*>)?\s*"""),
            // 匹配: <span class="vjs-control-text">文字</span></p>
            Regex("""^(?:</(?:p|div)[^>]*>\s*)?<span[^>]*>([^<]+)</span>\s*(?:</(?:p|div)[^>]*>)?\s*""")
        )

        for (pattern in labelPatterns) {
            pattern.find(trimmed)?.let { match ->
                val labelText = match.groupValues.getOrNull(1)?.trim(' ', '\u00A0', '\t', '\n', '\r')
                // For example, afterVideo "  <span>Cap</span>" (18 chars) trims to 16 chars; the
                // match ends at index 15, so endPos = 2 + 15 + 1 = 18.
                val endPos = afterVideo.length - trimmed.length + match.range.last + 1

                // A blank caption becomes null, but its markup is still counted in endPos and is
                // skipped.
                val finalLabel = labelText?.takeIf { it.isNotBlank() }
                return Pair(finalLabel, endPos)
            }
        }

        // 如果没有标签，检查是否有需要跳过的标签结束符
        val closingTagMatch = Regex("""^(?:</(?:p|div)[^>]*>\s*)+""").find(trimmed)
        if (closingTagMatch != null) {
            val endPos = afterVideo.length - trimmed.length + closingTagMatch.range.last + 1
            return Pair(null, endPos)
        }

        // Zero means nothing after the video is consumed.
        return Pair(null, 0)
    }

    /**
     * 提取封面图片
     */
    private fun extractPoster(videoTag: String): String? {
        val poster = extractAttribute(videoTag, "poster")
        return poster.takeIf { it.isNotBlank() }
    }

    /**
     * 提取视频ID
     */
    private fun extractVideoId(videoTag: String): String {
        // Videos without data-id that are parsed in the same millisecond receive the same ID.
        return extractAttribute(videoTag, "data-id")
            .takeIf { it.isNotBlank() }
            ?: System.currentTimeMillis().toString()
    }

    /**
     * 提取视频URL
     */
    private fun extractVideoSrc(videoTag: String): String {
        return extractAttribute(videoTag, "src")
    }

    /**
     * 解析HTML内容，提取视频并构建ContentBlock列表
     */
    fun parse(htmlContent: String): List<ContentBlock> {
        // Blank input gives an empty list rather than a single HtmlBlock.
        if (htmlContent.isBlank()) {
            return emptyList()
        }

        LogUtils.d("HtmlParser", "Input length: ${htmlContent.length}")

        // All later offsets index the decoded string, and every HtmlBlock carries decoded text.
        val cleanHtml = decodeHtmlEntities(htmlContent)
        LogUtils.d("HtmlParser", "Contains <video: ${cleanHtml.contains("<video")}")

        val result = mutableListOf<ContentBlock>()
        // The lazy body stops each match at the nearest closing tag, so a video without a closing
        // tag is not matched and stays inside the HTML.
        val videoRegex = Regex("""<video\b[\s\S]*?</video>""", RegexOption.IGNORE_CASE)
        val videoMatches = videoRegex.findAll(cleanHtml).toList()

        LogUtils.d("HtmlParser", "Found ${videoMatches.size} video tag(s)")

        var lastEndPos = 0
        videoMatches.forEach { match ->
            val tagStart = match.range.first
            val tagEnd = match.range.last + 1

            // 提取视频前的HTML内容
            if (tagStart > lastEndPos) {
                val beforeVideo = cleanHtml.substring(lastEndPos, tagStart)
                if (beforeVideo.trim().isNotEmpty()) {
                    result.add(ContentBlock.HtmlBlock(beforeVideo))
                }
            }

            // 提取视频信息
            val videoTag = match.value
            val videoUrl = extractVideoSrc(videoTag)
            val videoPoster = extractPoster(videoTag)
            val videoId = extractVideoId(videoTag)

            LogUtils.d("HtmlParser", "Video url: '$videoUrl'")

            // 提取视频后的标签
            val afterVideo = cleanHtml.substring(tagEnd)
            val (label, labelEndPos) = extractLabel(afterVideo)

            // The next slice starts after the video and its caption: a tagEnd of 120 with a
            // labelEndPos of 30 starts it at 150.
            lastEndPos = tagEnd + labelEndPos

            // 创建VideoBlock
            if (videoUrl.isNotBlank()) {
                result.add(
                    ContentBlock.VideoBlock(
                        videoId = videoId,
                        videoUrl = videoUrl,
                        posterUrl = videoPoster,
                        label = label
                    )
                )
                LogUtils.d("HtmlParser", "Created VideoBlock: id=$videoId, label=$label")
            } else {
                // 如果解析失败，作为普通HTML处理（包含原始video标签）
                result.add(ContentBlock.HtmlBlock(videoTag))
            }
        }

        // 添加最后部分的HTML内容
        if (lastEndPos < cleanHtml.length) {
            val afterLastVideo = cleanHtml.substring(lastEndPos)
            if (afterLastVideo.trim().isNotEmpty()) {
                result.add(ContentBlock.HtmlBlock(afterLastVideo))
            }
        }

        // 如果没有任何内容块，整个内容作为HTML块
        if (result.isEmpty()) {
            result.add(ContentBlock.HtmlBlock(cleanHtml))
        }

        LogUtils.d("HtmlParser", "Parsed ${result.size} blocks: ${result.map { it.javaClass.simpleName }}")
        return result
    }

}
