package cn.cylemex.news.ui.component.detail

/**
 * 视频全屏播放信息
 */
data class VideoFullScreenInfo(
    val videoUrl: String,
    val coverUrl: String?,
    val title: String = ""
)
