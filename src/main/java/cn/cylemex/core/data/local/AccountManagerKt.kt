/*
 * Exposes the AccountManager login flag to Compose as State. The flag is collected only while the
 * lifecycle is at least started, so the UI recomposes on login or logout.
 */
@file:JvmName("AccountManagerKt")

package cn.cylemex.core.data.local

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun rememberIsLoggedIn(): State<Boolean> {
    // 1. 获取 StateFlow
    val stateFlow = AccountManager.isLoggedInFlow()

    // 2. 使用 collectAsStateWithLifecycle()
    // 按生命周期收集 Flow，并返回一个 Compose State
    return stateFlow.collectAsStateWithLifecycle()
}
