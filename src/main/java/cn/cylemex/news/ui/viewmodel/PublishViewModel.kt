/*
 * Publishes a news report and gets its attached files onto the server, reporting each outcome to
 * the user as a toast effect. Submission runs on viewModelScope and raises the loading flag around
 * the repository call. File handling is a suspend function that runs in the caller's coroutine: it
 * reads the file size through the content resolver, asks the upload repository whether the file
 * already exists, and uploads only when no visit path comes back.
 */
package cn.cylemex.news.ui.viewmodel

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.viewModelScope
import cn.cylemex.core.data.repository.FileUploadRepository
import cn.cylemex.core.network.FileUploadResult
import cn.cylemex.core.ui.BaseViewModel
import cn.cylemex.core.utils.UiEffect
import cn.cylemex.core.utils.handle
import cn.cylemex.news.data.repository.ReportRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PublishViewModel @Inject constructor(
    private val repository: ReportRepository,
    private val fileUploadRepository: FileUploadRepository
) : BaseViewModel() {

    //发布时的loading
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    //文件上传进度
    private val _uploadProgress = MutableStateFlow(0)
    val uploadProgress: StateFlow<Int> = _uploadProgress

    /**
     * 提交新闻
     * @param params 尽量没有null的值
     */
    fun submitCommit(
        params: HashMap<String, Any>, pushType: Int, onSuccess: () -> Unit
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            // The finally block clears the loading flag even if the repository call throws or the
            // coroutine is cancelled, including during the 500 ms wait.
            try {
                val result = repository.submitCommit(
                    params, pushType
                )
                // The caller's onSuccess runs 500 ms after the success toast is sent, so the
                // handle callbacks must accept suspending code.
                result.handle(
                    onSuccess = {
                        sendUiEffect(
                            UiEffect.ShowToast("发布成功，请耐心等待审核！")
                        )
                        delay(500)
                        onSuccess()
                    }, onFailure = { error ->
                        sendUiEffect(
                            UiEffect.ShowToast(error.exception.message ?: "发布失败")
                        )
                    })
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * 从uri选择->检查文件-->内部的如果需要上传则进行上传
     */
    suspend fun uploadFileFromUri(
        context: Context,
        uri: Uri,
        fileKey: String,
        fileName: String,
        fileType: Int
    ): FileUploadResult? {
        // This stays null if either the check or the upload fails, so a null return always follows
        // a failure toast.
        var result: FileUploadResult? = null

        // 步骤1: 获取文件大小（需要从 URI 获取）
        val fileSize = getFileSizeFromUri(context, uri)

        // 步骤2: 检查文件是否存在
        val checkResult = fileUploadRepository.checkFileExist(
            fileKey = fileKey, fileSize = fileSize, fileType = fileType
        )

        // A blank visitPath (for example "" or "  ") means the server has no stored copy and
        // triggers an upload. A non-blank path reuses the existing record without uploading.
        checkResult.handle(onSuccess = { exist ->
            if (exist.data.visitPath.isBlank()) {
                // 步骤3: 文件不存在，执行上传
                val uploadResult = fileUploadRepository.uploadFileFromUri(
                    context = context,
                    uri = uri,
                    fileKey = fileKey,
                    fileName = fileName,
                    fileType = fileType
                )
                uploadResult.handle(onSuccess = { data ->
                    result = data.data
                }, onFailure = {
                    sendUiEffect(
                        UiEffect.ShowToast("文件上传失败")
                    )
                })
            } else {
                result = exist.data
            }
        }, onFailure = {
            sendUiEffect(UiEffect.ShowToast("文件检查失败"))
        })
        return result
    }

    /**
     * 从Uri获取文件大小
     */
    private fun getFileSizeFromUri(context: Context, uri: Uri): Long {
        // Every failure path yields 0L: an exception, a null cursor, an empty cursor or a missing
        // size column. checkFileExist then receives 0 instead of an error.
        return try {
            context.contentResolver.query(
                uri, null, null, null, null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val sizeIndex = cursor.getColumnIndex(
                        OpenableColumns.SIZE
                    )
                    // getColumnIndex returns -1 when the provider does not report
                    // OpenableColumns.SIZE.
                    if (sizeIndex != -1) cursor.getLong(sizeIndex) else 0L
                } else 0L
            } ?: 0L
        } catch (e: Exception) {
            0L
        }
    }
}
