/*
 * Base ViewModel that exposes the server-provided app config as a read-only StateFlow.
 */
package cn.cylemex.core.ui

import cn.cylemex.core.data.local.AppInfoDataSource
import cn.cylemex.core.data.model.AppConfigEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 带应用配置（服务端下发的 ext）的 ViewModel 基类；未下发时为 null
 */
open class BaseAppInfoViewModel @Inject constructor(
    appInfoDataSource: AppInfoDataSource
) : BaseViewModel() {

    /**
     * extData is read once at construction, and nothing in this class updates the flow afterwards.
     */
    private val _appConfigEntity = MutableStateFlow(appInfoDataSource.extData)
    val appConfigEntity: StateFlow<AppConfigEntity?> = _appConfigEntity.asStateFlow()
}
