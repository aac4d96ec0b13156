/*
 * Runs an article report form. Construction loads the top-level report reasons. Choosing one loads
 * its sub-reasons, and the chosen items are kept in private fields while the lists, the sub-reason
 * visibility, the typed text and the submit outcome are exposed as state flows. submitReport reads
 * those selections, so selectReportType, and selectDetailType whenever sub-reasons exist, must run
 * first. It then uploads each proof image and sends the report with the returned file ids.
 */
package cn.cylemex.news.ui.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.cylemex.core.data.repository.FileUploadRepository
import cn.cylemex.core.utils.NetResult
import cn.cylemex.news.data.module.DictionaryEntity
import cn.cylemex.news.data.repository.ArticleReportRepository
import cn.cylemex.news.ui.component.generateFileKeyFromUri
import cn.cylemex.news.ui.component.getFileNameFromUri
import com.blankj.utilcode.util.LogUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class ArticleReportViewModel @Inject constructor(
    private val repository: ArticleReportRepository,
    private val fileUploadRepository: FileUploadRepository
) : ViewModel() {

    private val _reportTypeList = MutableStateFlow<List<DictionaryEntity>>(emptyList())
    val reportTypeList: StateFlow<List<DictionaryEntity>> = _reportTypeList

    private val _reportDetailTypeList = MutableStateFlow<List<DictionaryEntity>>(emptyList())
    val reportDetailTypeList: StateFlow<List<DictionaryEntity>> = _reportDetailTypeList

    private val _showChildReason = MutableStateFlow<Boolean>(false)
    val showChildReason: StateFlow<Boolean> = _showChildReason

    private val _inputContent = MutableStateFlow<String>("")
    val inputContent: StateFlow<String> = _inputContent

    /**
     * Null means there is no pending outcome. The UI resets it through clearSubmitResult once
     * shown.
     */
    private val _submitResult = MutableStateFlow<NetResult<Any>?>(null)
    val submitResult: StateFlow<NetResult<Any>?> = _submitResult

    private var selectedReportType: DictionaryEntity? = null
    private var selectedDetailType: DictionaryEntity? = null
    /**
     * Keeps the running sub-reason load so a newer choice cancels it, and a slow older response
     * cannot overwrite the list for the current parent.
     */
    private var detailJob: Job? = null

    init {
        loadReportTypes()
    }

    fun clearSubmitResult() {
        _submitResult.value = null
    }

    fun loadReportDetailTypes(parentType: DictionaryEntity) {
        detailJob?.cancel()
        detailJob = viewModelScope.launch {
            // Type and value are joined with no separator, so dictType "reportType" with dictValue
            // "2" queries "reportType2".
            val tag = "${parentType.dictType}${parentType.dictValue}"
            when (val result = repository.getReportListByTags(tag)) {
                is NetResult.Success -> {
                    // The sub-reason section shows only when at least one entry comes back. The
                    // old detail choice is dropped because it belonged to the replaced list.
                    _showChildReason.value = result.data.isNotEmpty()
                    _reportDetailTypeList.value = result.data
                    selectedDetailType = null
                }
                is NetResult.Failure -> {
                    // An empty list here makes submitReport send the main reason alone.
                    _showChildReason.value = false
                    _reportDetailTypeList.value = emptyList()
                    LogUtils.e("ArticleReportViewModel", "加载二级举报类型失败: ${result.exception.message}")
                }
            }
        }
    }

    fun loadReportTypes() {
        viewModelScope.launch {
            when (val result = repository.getReportListByTags("reportType")) {
                is NetResult.Success -> {
                    _reportTypeList.value = result.data
                }
                is NetResult.Failure -> {
                    LogUtils.e("ArticleReportViewModel", "加载举报类型失败: ${result.exception.message}")
                }
            }
        }
    }

    fun selectDetailType(index: Int) {
        // Builds a new list of copies in which only the entry at index is marked selected. An
        // out-of-range index marks none and leaves the selection null.
        val list = _reportDetailTypeList.value.mapIndexed { i, type ->
            type.copy().apply { selected = i == index }
        }
        _reportDetailTypeList.value = list
        selectedDetailType = list.getOrNull(index)
    }

    fun selectReportType(index: Int) {
        val list = _reportTypeList.value.mapIndexed { i, type ->
            type.copy().apply { selected = i == index }
        }
        _reportTypeList.value = list
        // 联动加载二级类型
        selectedReportType = list.getOrNull(index)
        // Cleared before reloading so a detail from the previous parent cannot be submitted.
        selectedDetailType = null
        selectedReportType?.let { loadReportDetailTypes(it) }
    }

    /**
     * Missing selections are reported synchronously through submitResult, and no coroutine is
     * started for them.
     */
    fun submitReport(articleId: Long, context: Context, images: List<Uri>) {
        val mainType = selectedReportType
        if (mainType == null) {
            _submitResult.value = NetResult.Failure(Exception("请选择举报理由"))
            return
        }

        // 拼接上报类型
        val reportType = if (_reportDetailTypeList.value.isNotEmpty()) {
            val detailType = selectedDetailType
            if (detailType == null) {
                _submitResult.value = NetResult.Failure(Exception("请选择具体原因"))
                return
            }
            "${mainType.dictValue},${detailType.dictValue}"
        } else {
            mainType.dictValue.toString()
        }

        viewModelScope.launch {
            // 证明材料逐张上传，用上传后的文件 id 提交；任一张失败则不提交
            val imageIds = images.map { uri ->
                val name = getFileNameFromUri(context, uri) ?: "image_${System.currentTimeMillis()}.jpg"
                // Images upload one after another in list order. A failed upload is published as
                // the result, and no later image is uploaded.
                when (val upload = fileUploadRepository.uploadFileFromUri(context, uri, generateFileKeyFromUri(context, uri), name, 1)) {
                    is NetResult.Success -> upload.data.id
                    is NetResult.Failure -> {
                        _submitResult.value = upload
                        return@launch
                    }
                }
            }.joinToString(",")
            // With no images, imageIds is an empty string.
            val result = repository.submitArticleReport(
                articleId,
                reportType,
                _inputContent.value,
                imageIds
            )
            _submitResult.value = result
        }
    }

    fun updateInputContent(content: String) {
        _inputContent.value = content
    }
}
