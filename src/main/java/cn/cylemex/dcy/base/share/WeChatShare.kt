/*
 * Hands content to the WeChat app through the WeChat open SDK: a mini-program launch, a bare link,
 * or a web page with a thumbnail. Each public method first checks through the lazily created
 * IWXAPI that WeChat is installed, shows a toast and stops if it is not, then builds an SDK
 * object, wraps it in a WXMediaMessage and sends it as a SendMessageToWX.Req. Web-page shares
 * start with the default thumbnail from DefaultThumbCache. When a thumbnail URL is given, they
 * wait for Coil to load it, so the send happens later in the loader callback rather than during
 * the call. The companion's helpers turn bitmaps into compressed thumbnail bytes.
 */
package cn.cylemex.dcy.base.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.Toast
import androidx.annotation.DrawableRes
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import coil.target.Target
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream

/**
 * 微信分享工具类
 *
 * @param context 上下文
 * @param weChatAppId 微信开放平台分配的APPID
 */
class WeChatShare(
    private val context: Context,
    private val weChatAppId: String
) {

    /**
     * Created on first use, so constructing WeChatShare does not touch the SDK; every public
     * method reaches it first through isWXAppInstalled.
     */
    private val api: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(context, weChatAppId, false)
    }

    companion object {
        /**
         * 预加载默认缩略图
         * @param context 上下文
         * @param resId 图标资源ID
         * @param onComplete 回传压缩后的缩略图数据，加载失败时回传兜底图
         */
        fun preloadDefaultThumb(
            context: Context,
            @DrawableRes resId: Int,
            onComplete: (ByteArray) -> Unit
        ) {
            // Coil loads the drawable resource at size 150 with FILL scaling, and the target
            // reports the result to onComplete; both the error and the success branch pass
            // fallback bytes whenever no bitmap is available.
            val request = ImageRequest.Builder(context)
                .data(resId)
                .size(150)
                .scale(Scale.FILL)
                .target(object : Target {
                    override fun onError(error: Drawable?) {
                        val fallback = DefaultThumbCache.createTinyFallbackThumb()
                        onComplete(fallback)
                    }
                    override fun onStart(placeholder: Drawable?) {}
                    override fun onSuccess(result: Drawable) {
                        // Only a BitmapDrawable yields a bitmap; any other drawable type gives
                        // null and takes the fallback branch below.
                        val bitmap = (result as? BitmapDrawable)?.bitmap
                        if (bitmap != null) {
                            val thumbData = compressBitmapToThumbData(bitmap)
                            onComplete(thumbData)
                        } else {
                            // 未取得 bitmap 时回传兜底图
                            val fallback = DefaultThumbCache.createTinyFallbackThumb()
                            onComplete(fallback)
                        }
                    }
                })
                .build()
            Coil.imageLoader(context).enqueue(request)
        }

        /**
         * 将Bitmap压缩为微信缩略图数据
         * 缩略图大小不超过32KB
         */
        private fun compressBitmapToThumbData(bitmap: Bitmap): ByteArray {
            val outputStream = ByteArrayOutputStream()
            // 先尝试PNG格式
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            // Lossless PNG is kept as is when it fits within 32 * 1024 bytes; otherwise the stream
            // is reset and the bitmap is encoded again as JPEG.
            if (outputStream.size() <= 32 * 1024) {
                val result = outputStream.toByteArray()
                outputStream.close()
                return result
            }
            // 超过32KB，使用JPEG压缩
            outputStream.reset()
            var quality = 90
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            // Quality steps down by 10 from 90 until the output fits or quality reaches 10. For
            // example, if quality 90 gives 50 KB and 80 gives 30 KB, the loop stops at 80; at
            // quality 10 it stops whatever the size, so a very detailed image can still come out
            // above 32 KB.
            while (outputStream.size() > 32 * 1024 && quality > 10) {
                outputStream.reset()
                quality -= 10
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            }
            val result = outputStream.toByteArray()
            outputStream.close()
            return result
        }
    }

    /**
     * Every shareWebPage message starts with these bytes, which are replaced only when a thumbnail
     * URL loads.
     */
    private fun getDefaultThumbData(): ByteArray {
        return DefaultThumbCache.getOrFallback()
    }

    /**
     * 跳转微信小程序
     * @param userName 小程序原始ID
     * @param path 路径，默认 "/pages/index/index"
     * @return 是否成功调起微信
     */
    fun launchMiniProgram(userName: String, path: String? = null): Boolean {
        // Returns false after the toast and sends nothing.
        if (!api.isWXAppInstalled) {
            Toast.makeText(context, "请先安装微信！", Toast.LENGTH_SHORT).show()
            return false
        }
        val miniProgramObj = WXMiniProgramObject().apply {
            this.userName = userName
            // A null path falls back to the index page; an empty string is passed through
            // unchanged.
            this.path = path ?: "/pages/index/index"
            // 正式版小程序
            this.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
        }
        // 标题、描述留空
        val mediaMessage = WXMediaMessage(miniProgramObj).apply {
            title = ""
            description = ""
        }
        val req = SendMessageToWX.Req().apply {
            // The transaction is a fixed prefix plus the current millisecond timestamp.
            transaction = "miniProgram${System.currentTimeMillis()}"
            message = mediaMessage
            // Always the chat-session scene; unlike shareWebPage there is no parameter to choose
            // another scene.
            scene = SendMessageToWX.Req.WXSceneSession
        }
        // The SDK's boolean result is returned directly to the caller.
        return api.sendReq(req)
    }

    /**
     * 唤起微信 URL 跳转
     * @param url 要跳转的 URL
     * @return 是否成功调起微信
     */
    fun openWxUrl(url: String): Boolean {
        if (!api.isWXAppInstalled) {
            Toast.makeText(context, "请先安装微信！", Toast.LENGTH_SHORT).show()
            return false
        }

        // Same flow as launchMiniProgram, but the URL is wrapped as a web page object with an
        // empty title and description.
        val webpageObj = WXWebpageObject().apply {
            webpageUrl = url
        }
        val mediaMessage = WXMediaMessage(webpageObj).apply {
            title = ""
            description = ""
        }
        val req = SendMessageToWX.Req().apply {
            transaction = "wxUrl${System.currentTimeMillis()}"
            message = mediaMessage
            scene = SendMessageToWX.Req.WXSceneSession
        }
        return api.sendReq(req)
    }

    /**
     * 分享网页到微信
     * @param title 标题
     * @param description 描述
     * @param url 网页地址
     * @param thumbUrl 缩略图URL（可选）
     * @param scene 分享场景：0=好友、1=朋友圈、2=收藏
     */
    fun shareWebPage(
        title: String,
        description: String? = null,
        url: String,
        thumbUrl: String? = null,
        scene: Int = SendMessageToWX.Req.WXSceneSession
    ) {
        // Returns Unit, so the caller cannot tell a missing app from a sent share.
        if (!api.isWXAppInstalled) {
            Toast.makeText(context, "请先安装微信！", Toast.LENGTH_SHORT).show()
            return
        }

        val webpageObj = WXWebpageObject().apply {
            webpageUrl = url
        }

        val mediaMessage = WXMediaMessage(webpageObj).apply {
            this.title = title
            this.description = description ?: ""
            // 设置默认缩略图
            this.thumbData = getDefaultThumbData()
        }

        // 如果有缩略图URL，异步加载缩略图
        if (!thumbUrl.isNullOrEmpty()) {
            // Loading is asynchronous, so shareWebPage returns before the message is sent; a null
            // bitmap keeps the default thumbnail set above, and the message is sent either way.
            loadBitmapFromUrl(thumbUrl) { bitmap ->
                if (bitmap != null) {
                    mediaMessage.thumbData = compressBitmapToThumbData(bitmap)
                }
                sendWeChatMessage(mediaMessage, scene)
            }
        } else {
            sendWeChatMessage(mediaMessage, scene)
        }
    }

    /**
     * 异步加载网络图片为Bitmap（使用Coil）
     */
    private fun loadBitmapFromUrl(url: String, callback: (Bitmap?) -> Unit) {
        // Same size and scale as the preload; the callback gets null on error or when the result
        // is not a BitmapDrawable.
        val request = ImageRequest.Builder(context)
            .data(url)
            .size(150)
            .scale(Scale.FILL)
            .target(object : Target {
                override fun onError(error: Drawable?) {
                    callback(null)
                }
                override fun onStart(placeholder: Drawable?) {}
                override fun onSuccess(result: Drawable) {
                    val bitmap = (result as? BitmapDrawable)?.bitmap
                    callback(bitmap)
                }
            })
            .build()
        Coil.imageLoader(context).enqueue(request)
    }

    /**
     * 发送微信消息
     */
    private fun sendWeChatMessage(mediaMessage: WXMediaMessage, scene: Int) {
        val req = SendMessageToWX.Req().apply {
            // Every web page share sent through here uses the "webpage" prefix, whatever the
            // scene.
            transaction = "webpage${System.currentTimeMillis()}"
            message = mediaMessage
            this.scene = scene
        }
        api.sendReq(req)
    }
}
