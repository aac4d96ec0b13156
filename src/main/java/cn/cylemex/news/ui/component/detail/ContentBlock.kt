/*
 * Models an article body as an ordered sequence of HTML fragments and video entries.
 */
package cn.cylemex.news.ui.component.detail

sealed class ContentBlock {
    data class HtmlBlock(val html: String) : ContentBlock()

    data class VideoBlock(
        val videoId: String,
        val videoUrl: String,
        val posterUrl: String?,
        val label: String? = null,
    ) : ContentBlock()
}
