package cn.cylemex.customui.permission

/**
 * 权限申请配置
 */
data class PermissionRequest(
    val permission: String, // android.permission.CAMERA 等
    val title: String,
    val rationale: String,
)
