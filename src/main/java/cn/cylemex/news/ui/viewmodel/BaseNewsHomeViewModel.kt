/*
 * Base view model for news home screens. It exposes the app config held by AppInfoDataSource and a
 * news style config read from local storage. The style config stays null until loadConfig runs,
 * and then falls back to a default NewsStyleConfig when nothing is stored.
 */
package cn.cylemex.news.ui.viewmodel

import androidx.lifecycle.viewModelScope
import cn.cylemex.core.config.NewsStyleConfig
import cn.cylemex.core.data.local.AppInfoDataSource
import cn.cylemex.core.data.model.AppConfigEntity
import cn.cylemex.core.ui.BaseViewModel
import cn.cylemex.news.data.local.NewsConfigLocalDataSource
import com.blankj.utilcode.util.LogUtils
import jakarta.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

open class BaseNewsHomeViewModel @Inject constructor(
     private val appInfoManager: AppInfoDataSource,
    private val newsStyleLocalDataSource: NewsConfigLocalDataSource
) : BaseViewModel() {

    /**
     * Taken once at construction, so later changes to extData do not reach this flow.
     */
    private val _appConfigEntity = MutableStateFlow(appInfoManager.extData)
    val appConfigEntity: StateFlow<AppConfigEntity?> = _appConfigEntity
    /**
     * Public and mutable, so subclasses or callers can replace the style. newsStyleConfig is its
     * read-only view.
     */
    val localNewsStyleConfig = MutableStateFlow<NewsStyleConfig?>(null)
    val newsStyleConfig = localNewsStyleConfig.asStateFlow()

    fun loadConfig() {
        viewModelScope.launch {
            LogUtils.d("本地 ${newsStyleLocalDataSource.newsStyleConfig}")
            // A missing stored value becomes a default-constructed config, so loadConfig never
            // leaves the flow null.
            localNewsStyleConfig.value = newsStyleLocalDataSource.newsStyleConfig
                ?: NewsStyleConfig()
        }
    }
}
