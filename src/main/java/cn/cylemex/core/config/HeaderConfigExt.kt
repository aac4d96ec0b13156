/*
 * Produces a HeaderConfig by merging the locally loaded header config with a remote
 * AppConfigEntity that Gson parses from the stored app info's ext JSON. The plain function reloads
 * both on every call. The composable keeps the local config across recompositions and takes the
 * remote side from the given StateFlow or, when there is none, from storage.
 */
package cn.cylemex.core.config

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import cn.cylemex.core.data.local.AppInfoManager
import cn.cylemex.core.data.model.AppConfigEntity
import com.google.gson.Gson
import kotlinx.coroutines.flow.StateFlow

/**
 * 【扩展函数层】读取并合并远程配置与本地配置，得到头部配置
 */
fun readMergedHeaderConfig(context: Context): HeaderConfig {
    // 1. 获取本地配置 (base)
    val loader = AppConfigurationLoader(context)
    val base = loader.loadHeaderConfig()
    
    // 2. 获取远程动态下发配置 (override)，解析失败时视为无远程配置
    val appInfoManager = AppInfoManager(context)
    val appBaseInfo = appInfoManager.appBaseInfo
    val ext = appBaseInfo?.ext
    // Malformed JSON makes fromJson throw, and the catch yields null, the same result as having no
    // ext at all.
    val remote = ext?.let {
        try {
            Gson().fromJson(it, AppConfigEntity::class.java)
        } catch (e: Exception) {
            null
        }
    }
    
    // 3. 合并本地配置与远程配置
    return HeaderConfig.merge(base, remote)
}

/**
 * 【Composable层】提供响应式的合并后头部配置
 */
@Composable
fun rememberMergedHeaderConfig(
    context: Context,
    configFlow: StateFlow<AppConfigEntity?>? = null
): HeaderConfig {
    // 1. 初始化本地基础配置 (remember 缓存，避免重组时重复读取)
    val localConfig = remember { AppConfigurationLoader(context).loadHeaderConfig() }

    return if (configFlow != null) {
        // --- 响应式模式：依赖外部传入的配置流 ---
        val remoteState by configFlow.collectAsState()
        // Remember keys compare by equals, so the merge reruns only when the flow emits a
        // different value.
        val merged = remember(remoteState) {
            HeaderConfig.merge(localConfig, remoteState)
        }
        merged
    } else {
        // --- 自身管理模式：内部直接读取持久化配置 ---
        val appInfoManager = remember { AppInfoManager(context) }
        // This is read on each recomposition only to key the parse below, which reruns when this
        // value changes.
        val versionId = appInfoManager.appBaseInfo
        
        val remoteFromStorage = remember(versionId) {
            val appBaseInfo = appInfoManager.appBaseInfo
            val ext = appBaseInfo?.ext
            ext?.let {
                try {
                    Gson().fromJson(it, AppConfigEntity::class.java)
                } catch (e: Exception) {
                    null
                }
            }
        }
        
        val merged = remember(remoteFromStorage) {
            HeaderConfig.merge(localConfig, remoteFromStorage)
        }
        merged
    }
}
