package cn.cylemex.customui.permission

import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat

import cn.cylemex.customui.dialog.CustomAlertDialog
import cn.cylemex.theme.appTheme

/**
 * 权限请求器组件（多权限版本）。
 * 一次性请求多个权限，统一处理授权结果。
 *
 * @param permissionRequests 权限请求列表
 * @param onAllGranted 所有权限都被授予时的回调
 * @param onDenied 有权限被拒绝时的回调
 */
@Composable
fun MultiplePermissionsRequester(
    permissionRequests: List<PermissionRequest>,
    onAllGranted: () -> Unit,
    onDenied: (() -> Unit)? = null,
) {
    var context = LocalContext.current
    val showRationale = remember { mutableStateOf(false) }
    // Besides feeding the dialog, a non-empty list blocks the permission check below, so it is not
    // repeated while a request is pending.
    val pendingRequests = remember { mutableStateOf<List<PermissionRequest>>(emptyList()) }

    // 多权限启动器
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
    ) { permissions ->
        onMultiplePermissionsResult(onAllGranted, onDenied, pendingRequests, permissions)
    }

    // 检查权限状态
    if (permissionRequests.isNotEmpty() && pendingRequests.value.isEmpty()) {
        // This check runs during composition, once per recomposition while nothing is pending.
        val needRequest = permissionRequests.filter { request ->
            ContextCompat.checkSelfPermission(context, request.permission) !=
                PackageManager.PERMISSION_GRANTED
        }
        // Run as an effect, so onAllGranted fires once when this branch is entered and not again
        // on each recomposition while all permissions are held and nothing is pending.
        if (needRequest.isEmpty()) {
            // 所有权限都已授予
            LaunchedEffect(Unit) { onAllGranted() }
        } else {
            // 有权限需要请求
            pendingRequests.value = needRequest
            showRationale.value = true
        }
    }

    // 权限说明对话框 + 请求
    if (showRationale.value && pendingRequests.value.isNotEmpty()) {
        // 用户确认权限请求
        CustomAlertDialog(
            onDismissRequest = { cancelMultiplePermissions(onDenied, showRationale, pendingRequests) },
            title = {},
            text = {
                Text(
                    text = pendingRequests.value.joinToString("\n") { formatRationaleBullet(it) },
                    color = appTheme.textSecondary,
                    fontSize = 14.sp,
                )
            },
            confirmText = "同意",
            dismissText = "取消",
            onConfirm = { launchMultiplePermissions(launcher, showRationale, pendingRequests) },
            onDismiss = { cancelMultiplePermissions(onDenied, showRationale, pendingRequests) },
        )
    }
}

/**
 * 发起多权限请求
 */
private fun launchMultiplePermissions(
    launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    showRationale: MutableState<Boolean>,
    pendingRequests: MutableState<List<PermissionRequest>>,
) {
    // Only the dialog is hidden; pendingRequests stays set so the check above stays blocked until
    // the result arrives.
    showRationale.value = false
    val permissions = pendingRequests.value.map { it.permission }.toTypedArray()
    launcher.launch(permissions)
}

/**
 * 取消多权限请求
 */
private fun cancelMultiplePermissions(
    onDenied: (() -> Unit)?,
    showRationale: MutableState<Boolean>,
    pendingRequests: MutableState<List<PermissionRequest>>,
) {
    // State is reset before onDenied runs, so the callback sees nothing pending.
    showRationale.value = false
    pendingRequests.value = emptyList()
    onDenied?.invoke()
}

/**
 * 处理多权限请求结果
 */
private fun onMultiplePermissionsResult(
    onAllGranted: () -> Unit,
    onDenied: (() -> Unit)?,
    pendingRequests: MutableState<List<PermissionRequest>>,
    permissions: Map<String, Boolean>,
) {
    // all() is true for an empty map, so an empty result is checked for separately.
    val allGranted = permissions.isNotEmpty() && permissions.values.all { it }
    if (allGranted) {
        onAllGranted()
    } else {
        onDenied?.invoke()
    }
    // Cleared after the callbacks, which lets the next composition run the permission check again.
    pendingRequests.value = emptyList()
}

/**
 * 格式化权限说明列表项
 */
private fun formatRationaleBullet(request: PermissionRequest) = "• " + request.rationale

/**
 * 权限请求器组件（单权限版本）。
 *
 * @param request 权限请求配置
 * @param onGranted 权限被授予时的回调
 * @param onDenied 权限被拒绝时的回调
 */
@Composable
fun PermissionRequester(
    request: PermissionRequest?,
    onGranted: () -> Unit,
    onDenied: (() -> Unit)? = null,
) {
    var context = LocalContext.current
    val showRationale = remember { mutableStateOf(false) }
    // Holds the request being handled; compared with the incoming request so the same one is not
    // checked twice.
    val pendingRequest = remember { mutableStateOf<PermissionRequest?>(null) }

    // 权限启动器
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
    ) { granted ->
        onSinglePermissionResult(onGranted, onDenied, pendingRequest, granted)
    }

    // 检查权限状态
    // Run as an effect keyed on the request, so each request passed in is checked once, and not
    // again on every recomposition while the caller keeps passing it.
    LaunchedEffect(request) {
        if (request != null && request != pendingRequest.value) {
            // Set before the check so a request equal to this one (by equals) is skipped while it
            // is handled.
            pendingRequest.value = request
            if (ContextCompat.checkSelfPermission(context, request.permission) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                onGranted()
                // Cleared after onGranted, so the same request passed in again later is checked
                // again.
                pendingRequest.value = null
            } else {
                // pendingRequest stays set while the dialog is up and the launcher runs.
                showRationale.value = true
            }
        }
    }

    // 权限说明对话框 + 请求
    if (showRationale.value && pendingRequest.value != null) {
        // 用户确认权限请求
        CustomAlertDialog(
            onDismissRequest = { cancelSingleRequest(onDenied, showRationale, pendingRequest) },
            title = {
                Text(
                    text = pendingRequest.value!!.title,
                    color = appTheme.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                )
            },
            text = {
                Text(
                    text = pendingRequest.value!!.rationale,
                    color = appTheme.textSecondary,
                    fontSize = 14.sp,
                )
            },
            confirmText = "同意",
            dismissText = "取消",
            onConfirm = { launchSinglePermission(launcher, showRationale, pendingRequest) },
            onDismiss = { cancelSingleRequest(onDenied, showRationale, pendingRequest) },
        )
    }
}

/**
 * 发起单权限请求
 */
private fun launchSinglePermission(
    launcher: ManagedActivityResultLauncher<String, Boolean>,
    showRationale: MutableState<Boolean>,
    pendingRequest: MutableState<PermissionRequest?>,
) {
    showRationale.value = false
    // The dialog only shows while pendingRequest is non-null, which the !! relies on.
    launcher.launch(pendingRequest.value!!.permission)
}

/**
 * 取消单权限请求
 */
private fun cancelSingleRequest(
    onDenied: (() -> Unit)?,
    showRationale: MutableState<Boolean>,
    pendingRequest: MutableState<PermissionRequest?>,
) {
    showRationale.value = false
    pendingRequest.value = null
    onDenied?.invoke()
}

/**
 * 处理单个权限请求结果
 */
private fun onSinglePermissionResult(
    onGranted: () -> Unit,
    onDenied: (() -> Unit)?,
    pendingRequest: MutableState<PermissionRequest?>,
    granted: Boolean,
) {
    if (granted) {
        onGranted()
    } else {
        onDenied?.invoke()
    }
    // Reset after the callback, so the same request is treated as new next time.
    pendingRequest.value = null
}
