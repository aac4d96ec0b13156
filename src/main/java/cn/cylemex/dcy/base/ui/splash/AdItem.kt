/*
 * Models a splash ad as either a photo or a video; each carries a URL and a show time.
 */
package cn.cylemex.dcy.base.ui.splash

sealed class AdItem {
    /**
     * 图片地址
     */
    data class Photo(
        val url: String,
        val showTime: Int
    ) : AdItem()

    /**
     * 视频地址
     */
    data class Video(
        val url: String,
        val showTime: Int
    ) : AdItem()
}
