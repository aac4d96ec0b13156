package cn.cylemex.news.data.module

import androidx.annotation.Keep
import cn.cylemex.news.domain.ext.videoCoverImage
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * @param coverUrl 封面图
 * @param height 图片的高
 * @param title 文件名称
 * @param url 附件地址
 * @param width  图片的宽
 */
@Keep
@Parcelize
class FileInfoBean(
    var coverUrl: String? = null,
    var cover: String? = null,
    var height: String? = null,
    var title: String? = null,
    var url: String? = null,
    var width: String? = null,
    var id: Long = 0,
    var siteId: Long,
    var mediaType: Int,
    var extUrl: String,
    var paletteColor: Int? = 0,
) : Parcelable {

    /**
     * Shows the cover from videoCoverImage rather than the coverUrl field, and leaves out
     * cover, siteId, mediaType, extUrl and paletteColor.
     */
    override fun toString(): String {
        return "FileInfoBean(coverUrl=${videoCoverImage}, height=$height, title=$title, url=$url, width=$width, id=$id)"
    }
}
