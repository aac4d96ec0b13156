/*
 * Decides whether to show the app's own explanation dialog before it asks for
 * WRITE_EXTERNAL_STORAGE. It keeps a "never show again" flag and the version code at which the
 * user last accepted in private SharedPreferences. shouldShowRationale reads both values, and
 * onUserAccepted writes them. A version code higher than the stored one clears the flag and brings
 * the dialog back. The title and message methods supply its fixed text.
 */
package cn.cylemex.dcy.base.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * 存储权限帮助类
 * 管理存储权限的检查、首次询问和重新显示逻辑
 */
class StoragePermissionHelper(private val context: Context) {

    companion object {
        private const val PREFS_NAME = "storage_permission_prefs"
        private const val KEY_NEVER_SHOW_AGAIN = "never_show_again"
        private const val KEY_LAST_ACCEPTED_VERSION = "last_accepted_version"
    }

    private val prefs by lazy {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    /**
     * 获取当前应用版本号(versionCode)
     */
    private fun getCurrentAppVersionCode(): Int {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // toInt keeps only the low 32 bits of the long version code.
                packageInfo.longVersionCode.toInt()
            } else {
                @Suppress("DEPRECATION")
                packageInfo.versionCode
            }
        } catch (e: Exception) {
            // On failure, 0 never exceeds the stored default of 0, so the decision then rests on
            // the flag alone.
            0
        }
    }

    /**
     * 检查是否已经授予存储权限
     */
    fun hasPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 判断Android版本是否需要系统权限
     * Android 10及以上使用Scoped Storage，不需要WRITE_EXTERNAL_STORAGE权限
     */
    fun needsSystemPermission(): Boolean {
        // This does not check hasPermission, so callers must combine the two checks.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q // Android 9及以下
    }

    /**
     * 判断是否应该显示说明性Rationale对话框
     *
     * 显示条件：
     * 1. 权限未授予
     * AND
     * (满足以下任一条件):
     *   - 版本升级（不受"不再提示"限制）
     *   - 用户未勾选"不再提示"
     */
    fun shouldShowRationale(): Boolean {
        // 如果权限已经授予，不需要显示
        if (hasPermission()) {
            return false
        }

        // 情况1：版本升级，强制显示（即使之前勾选了"不再提示"）
        val currentVersion = getCurrentAppVersionCode()
        val lastAcceptedVersion = prefs.getInt(KEY_LAST_ACCEPTED_VERSION, 0)
        // With a stored value of 5 (or none, read as 0) and a current value of 6, the flag is
        // cleared and the method returns true. The stored version only moves in onUserAccepted, so
        // each call keeps returning true until the user accepts at this version.
        if (currentVersion > lastAcceptedVersion) {
            // 版本升级时，重置"不再提示"开关
            prefs.edit().putBoolean(KEY_NEVER_SHOW_AGAIN, false).apply()
            return true
        }

        // 情况2：检查用户是否勾选了"不再提示"
        val neverShowAgain = prefs.getBoolean(KEY_NEVER_SHOW_AGAIN, false)
        return !neverShowAgain
    }

    /**
     * 用户同意申请权限
     * @param neverShowAgain 用户是否勾选了"不再提示"
     */
    fun onUserAccepted(neverShowAgain: Boolean = false) {
        // After the current version is recorded, later calls at the same version consult only the
        // neverShowAgain flag.
        val currentVersion = getCurrentAppVersionCode()
        prefs.edit()
            .putBoolean(KEY_NEVER_SHOW_AGAIN, neverShowAgain) // 保存"不再提示"状态
            .putInt(KEY_LAST_ACCEPTED_VERSION, currentVersion) // 记录已同意的版本
            .apply()
    }

    /**
     * 用户拒绝申请权限
     */
    fun onUserDenied() {
        // 不做任何记录
    }

    /**
     * 获取Rationale对话框的消息内容
     */
    fun getRationaleMessage(): String {
        return "为保障您能够正常使用以下功能，我们需要申请存储权限（WRITE_EXTERNAL_STORAGE）：\n\n" +
                "1. 保存图片到相册：当您浏览新闻、爆料、爱帮忙等内容中的图片时，可将喜欢的图片保存到手机本地相册。\n\n" +
                "我们不会访问您存储中的其他文件，仅在使用上述功能时写入必要的数据。您可以在系统设置中随时关闭该权限，但可能导致相关功能无法正常使用。"
    }

    /**
     * 获取Rationale对话框的标题
     */
    fun getRationaleTitle(): String {
        return "存储权限申请说明"
    }
}
