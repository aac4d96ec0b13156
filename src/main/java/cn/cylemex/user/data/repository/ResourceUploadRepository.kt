package cn.cylemex.user.data.repository

import android.graphics.Bitmap
import cn.cylemex.core.data.repository.BaseRepository
import cn.cylemex.core.utils.NetResult
import cn.cylemex.user.data.api.ResourceUploadApi
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.ImageUtils
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import javax.inject.Inject

/**
 * 资源上传 Repository，用于上传头像等。
 */
class ResourceUploadRepository @Inject constructor(
    private val resourceUploadApi: ResourceUploadApi
) : BaseRepository(Dispatchers.IO) {

    /**
     * 上传头像（Base64）
     */
    suspend fun upLoadHead(imagePath: String): NetResult<String?> = apiCallLoose(true) {
        // A missing path fails here, before any bitmap is decoded or request sent.
        val imageFile = File(imagePath)
        if (!imageFile.exists()) {
            throw IllegalArgumentException("图片文件不存在")
        }

        val bitmap = ImageUtils.getBitmap(imageFile)
        val bytes = ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG, 100)
        // The Base64 encoder may insert line breaks, and a raw newline inside a JSON string
        // literal is invalid, so all of them are stripped.
        val base64 = EncodeUtils.base64Encode2String(bytes).replace("\n", "")
        // The JSON is built by hand; the Base64 alphabet holds no quotes or backslashes, so no
        // escaping is needed. The prefix says JPEG, matching the encoding above.
        val param = "{\"avatar\":\"data:image/jpeg;base64,$base64\"}"
        val requestBody = param.toRequestBody("application/json;charset=utf-8".toMediaType())
        resourceUploadApi.upLoadHead(requestBody)
    }
}
