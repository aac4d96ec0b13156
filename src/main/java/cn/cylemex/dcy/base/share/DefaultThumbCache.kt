/*
 * Holds one volatile thumbnail byte array shared across threads. getOrFallback returns it, or when
 * nothing is set, a freshly encoded 1x1 PNG that is not stored.
 */
package cn.cylemex.dcy.base.share

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

/** 缓存默认分享缩略图数据 */
object DefaultThumbCache {
    @Volatile
    private var cachedThumbData: ByteArray? = null

    fun get(): ByteArray? = cachedThumbData

    fun set(data: ByteArray) {
        cachedThumbData = data
    }

    fun getOrFallback(): ByteArray = cachedThumbData ?: createTinyFallbackThumb()

    fun createTinyFallbackThumb(): ByteArray {
        // 1x1 PNG，最小合法数据
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565)
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        bitmap.recycle()
        return stream.toByteArray().also { stream.close() }
    }
}
