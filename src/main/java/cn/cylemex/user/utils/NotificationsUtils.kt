/*
 * Opens the system notification settings for this app, or the app details screen before Android
 * 8.0.
 */
package cn.cylemex.user.utils

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.activity.ComponentActivity

/**
 * 系统通知设置相关工具。
 */
object NotificationsUtils {

    /**
     * 打开系统中本应用的通知设置页（Android 8.0 以下为应用详情页）。
     */
    fun openPush(activity: ComponentActivity) {
        // On API 26 and up the package goes in an extra; older versions get it as a package: URI.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
        }
        activity.startActivity(intent)
    }
}
