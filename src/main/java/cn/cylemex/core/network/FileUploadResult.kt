package cn.cylemex.core.network

/**
 * 上传资源返回
 */
data class FileUploadResult(
    val id: Long = 0,
    val visitPath: String = "",
    val fileKey: String = "",
    val fileName: String = "",
)
