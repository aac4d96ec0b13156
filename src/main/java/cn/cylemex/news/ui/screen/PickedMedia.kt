package cn.cylemex.news.ui.screen

import android.net.Uri

/**
 * 选中的媒体：(uri, type)
 */
data class PickedMedia(val uri: Uri, val type: Int)
