/*
 * Uploads a list of content URIs one at a time through FileUploadRepository and publishes the
 * outcome through three StateFlows: a status map keyed by each URI's index, the list of returned
 * visit paths, and a busy flag. uploadImages sets the busy flag and walks the URIs in order. For
 * each one it gets a file name and key from the sibling helpers, waits for the upload to finish,
 * then records the result under that index. After the loop it publishes the collected paths and
 * calls onResult. reset clears all three flows.
 */
package cn.cylemex.news.ui.component

import android.content.Context
import android.net.Uri
import cn.cylemex.core.data.repository.FileUploadRepository
import cn.cylemex.core.utils.handle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * 图片上传管理器
 * 负责处理多张图片的逐个上传逻辑和状态管理
 */
class ImageUploadManager(
    private val fileUploadRepository: FileUploadRepository,
    private val maxCount: Int = 9
) {
    /**
     * Maps each URI's position in the current batch to a state: 1 while uploading, 2 once a
     * non-empty visit path comes back, 3 on any failure.
     */
    private val _uploadStatus = MutableStateFlow<Map<Int, Int>>(emptyMap())
    val uploadStatus: StateFlow<Map<Int, Int>> = _uploadStatus
    
    private val _uploadedUrls = MutableStateFlow<List<String>>(emptyList())
    val uploadedUrls: StateFlow<List<String>> = _uploadedUrls
    
    private val _isUploading = MutableStateFlow(false)
    val isUploading: StateFlow<Boolean> = _isUploading
    
    /**
     * 重置上传状态
     */
    fun reset() {
        _uploadStatus.value = emptyMap()
        _uploadedUrls.value = emptyList()
        _isUploading.value = false
    }
    
    /**
     * 批量上传图片
     * @param imageUris 图片URI列表
     * @param context 上下文
     * @param onProgress 进度回调 (currentIndex, totalCount) 从1开始计数
     * @param onResult 完成回调 (success, urls)
     */
    suspend fun uploadImages(
        imageUris: List<Uri>,
        context: Context,
        onProgress: ((current: Int, total: Int) -> Unit)? = null,
        onResult: (success: Boolean, urls: List<String>) -> Unit
    ) {
        // An empty batch reports success at once and leaves every flow unchanged.
        if (imageUris.isEmpty()) {
            onResult(true, emptyList())
            return
        }
        
        _isUploading.value = true
        // Clears statuses from the previous batch, but uploadedUrls keeps its old value until the
        // loop ends.
        _uploadStatus.value = emptyMap()
        val uploadedImageUrls = mutableListOf<String>()
        var allUploadSuccess = true
        
        // 逐个上传图片
        val totalCount = imageUris.size
        for (index in imageUris.indices) {
            val uri = imageUris[index]
            
            // 更新状态为上传中
            _uploadStatus.value = _uploadStatus.value.toMutableMap().apply {
                put(index, 1)
            }
            
            // 每开始上传一张图片，通知一次进度
            onProgress?.invoke(index + 1, totalCount)
            
            // 获取文件名
            val fileName = getFileNameFromUri(context, uri) ?: "image_${System.currentTimeMillis()}_$index.jpg"
            
            // 生成文件key
            val fileKey = generateFileKeyFromUri(context, uri)
            
            // 上传文件
            val uploadResult = fileUploadRepository.uploadFileFromUri(
                context,
                uri,
                fileKey,
                fileName,
                1
            )
            
            // The first branch counts as success only if visitPath is non-empty. Either failure
            // path sets status 3 and clears allUploadSuccess, but the loop continues. With three
            // images where the second fails, the map ends as {0=2, 1=3, 2=2} and onResult gets
            // false with two URLs.
            uploadResult.handle(
                { success ->
                    val uploadResponse = success.data
                    if (uploadResponse != null && uploadResponse.visitPath.isNotEmpty()) {
                        uploadedImageUrls.add(uploadResponse.visitPath)
                        // 更新状态为成功
                        _uploadStatus.value = _uploadStatus.value.toMutableMap().apply {
                            put(index, 2)
                        }
                    } else {
                        // 返回数据为空或visitPath为空
                        allUploadSuccess = false
                        _uploadStatus.value = _uploadStatus.value.toMutableMap().apply {
                            put(index, 3)
                        }
                    }
                },
                {
                    allUploadSuccess = false
                    _uploadStatus.value = _uploadStatus.value.toMutableMap().apply {
                        put(index, 3)
                    }
                }
            )
        }
        
        _isUploading.value = false
        
        // 更新上传结果
        _uploadedUrls.value = uploadedImageUrls
        
        // urls holds only the successful paths, in upload order, so after a failure their
        // positions no longer match the input indices.
        onResult(allUploadSuccess, uploadedImageUrls)
    }
}
