/*
 * Holds the form state for a consultation letter (theme, content, open flag) and submits it.
 * Submission checks the trimmed theme and content, uploads the given images through an
 * ImageUploadManager, and sends the letter only from that upload's callback, using the returned
 * URLs. _isSubmitting turns true before the upload and turns false on each exit: failed upload,
 * repository success or repository failure. A successful submit clears the form and resets the
 * upload manager.
 */
package cn.cylemex.news.ui.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import cn.cylemex.core.data.repository.FileUploadRepository
import cn.cylemex.core.ui.BaseViewModel
import cn.cylemex.core.utils.UiEffect
import cn.cylemex.core.utils.handle
import cn.cylemex.news.data.repository.ConsultationRepository
import cn.cylemex.news.ui.component.ImageUploadManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * AddConsult 页面 ViewModel
 */
@HiltViewModel
class AddConsultViewModel @Inject constructor(
    private val consultationRepository: ConsultationRepository,
    private val fileUploadRepository: FileUploadRepository
) : BaseViewModel() {

    private val imageUploadManager = ImageUploadManager(fileUploadRepository, 9)

    val uploadStatus: StateFlow<Map<Int, Int>> = imageUploadManager.uploadStatus

    // 问政主题
    private val _consultTheme = MutableStateFlow("")
    val consultTheme: StateFlow<String> = _consultTheme

    // 问政内容
    private val _consultContent = MutableStateFlow("")
    val consultContent: StateFlow<String> = _consultContent

    // 公开标志
    private val _openFlag = MutableStateFlow(0)
    val openFlag: StateFlow<Int> = _openFlag

    private val _isSubmitting = MutableStateFlow(false)
    val isSubmitting: StateFlow<Boolean> = _isSubmitting

    /**
     * 更新问政主题
     */
    fun setConsultTheme(theme: String) {
        _consultTheme.value = theme
    }

    /**
     * 更新问政内容
     */
    fun setConsultContent(content: String) {
        _consultContent.value = content
    }

    /**
     * 设置公开标志
     */
    fun setOpenFlag(flag: Int) {
        _openFlag.value = flag
    }

    /**
     * 提交问政信件
     * - 主题或内容为空时不提交
     * - 先上传图片，有图片未上传成功则阻止提交
     * - 上传完成后拿到服务器返回的 URL 列表，填入提交参数
     */
    fun submitConsult(imageUris: List<Uri>, context: Context) {
        // Trimming makes whitespace-only input count as empty, so "  " becomes "" and the method
        // returns with a toast before isSubmitting is touched.
        val theme = _consultTheme.value.trim()
        val content = _consultContent.value.trim()

        if (theme.isEmpty() || content.isEmpty()) {
            sendUiEffect(UiEffect.ShowToast("请填写必要信息!"))
            return
        }

        // Set before the coroutine launches, so isSubmitting is already true when submitConsult
        // returns.
        _isSubmitting.value = true
        viewModelScope.launch {
            // When no images are given, a failed upload result does not block submission, and the
            // callback's urls go to doSubmit as they are.
            imageUploadManager.uploadImages(imageUris, context) { allSucceeded, urls ->
                if (!allSucceeded && imageUris.isNotEmpty()) {
                    _isSubmitting.value = false
                    sendUiEffect(UiEffect.ShowToast("请先移除未上传成功的图片!"))
                    return@uploadImages
                }
                // doSubmit launches its own coroutine rather than running inside the upload
                // callback.
                doSubmit(theme, content, urls)
            }
        }
    }

    private fun doSubmit(theme: String, content: String, images: List<String>) {
        viewModelScope.launch {
            // _openFlag is read when the request is built, so a change made during the upload is
            // what gets sent.
            consultationRepository.submitConsultingMaterial(
                theme,
                content,
                _openFlag.value,
                images
            ).handle(
                {
                    _isSubmitting.value = false
                    // Clears the text fields, sets openFlag back to 0 and resets the upload
                    // manager.
                    clearAll()
                    sendUiEffect(UiEffect.ShowToast("发布成功，请耐心等待审核"))
                },
                { f ->
                    _isSubmitting.value = false
                    // When the failure does not ask for a message, isSubmitting is reset without
                    // any toast.
                    if (f.showErrorMessage) {
                        sendUiEffect(UiEffect.ShowToast(f.exception.message ?: "提交失败"))
                    }
                }
            )
        }
    }


    /**
     * 清空所有表单数据
     */
    fun clearAll() {
        _consultTheme.value = ""
        _consultContent.value = ""
        _openFlag.value = 0
        imageUploadManager.reset()
    }
}
