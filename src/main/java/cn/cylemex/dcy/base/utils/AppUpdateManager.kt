/*
 * Downloads an update APK through the system DownloadManager into the app's external Downloads
 * folder under one fixed file name, and reports progress as a cold Flow of integers. downloadApk
 * first reuses an existing file whose version code matches versionNo; otherwise it enqueues a
 * request and polls that download's row every 500 ms until it succeeds or fails. The enqueued id
 * is kept in downloadId so that cancelDownload can remove the download. installDownloadedApk and
 * isApkDownloaded check the same apkFile path that downloadApk writes to, and installApk hands a
 * file to the package installer through a FileProvider URI.
 */
package cn.cylemex.dcy.base.utils

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import androidx.core.content.pm.PackageInfoCompat
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * AppUpdateManager
 *
 * 应用更新管理器
 * 使用 DownloadManager 实现APK下载
 */
class AppUpdateManager(private val context: Context) {

    companion object {
        private const val APK_MIME_TYPE = "application/vnd.android.package-archive"
        private const val FILE_NAME = "update.apk"  // 固定文件名，避免重复下载
    }

    /**
     * -1 means no download is known; every enqueue overwrites it and cancelDownload resets it.
     */
    private var downloadId: Long = -1L

    // 使用 lazy 延迟获取 downloadManager
    private val downloadManager: DownloadManager by lazy {
        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    // 使用getExternalFilesDir的File对象
    private val apkFile: File
        get() = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), FILE_NAME)

    /**
     * 下载APK - 返回进度Flow
     */
    fun downloadApk(downloadUrl: String, versionNo: Long): Flow<Int> = flow {
        // 检查文件是否已存在：只有所提供的版本才算已下载，更早的更新包删掉重新下载
        if (apkFile.exists() && apkFile.length() > 0) {
            // This reads the archive's manifest without installing it and gives null for a file
            // that is not a parseable APK, which falls through to deletion. For example, with
            // versionNo 42 a cached file with version code 42 emits 100 and ends the flow, while
            // one with 41 is deleted and fetched again.
            val archive = context.packageManager.getPackageArchiveInfo(apkFile.path, 0)
            if (archive != null && PackageInfoCompat.getLongVersionCode(archive) == versionNo) {
                emit(100)
                return@flow
            }
            // Removing the stale file first frees the fixed path for the new download.
            apkFile.delete()
        }

        // 创建下载请求
        val request = DownloadManager.Request(Uri.parse(downloadUrl)).apply {
            setMimeType(APK_MIME_TYPE)
            setTitle("正在下载更新")
            // 字符串资源，作为描述的前缀
            setDescription("${context.getString(2131820599)}新版本")
            setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
            setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, FILE_NAME)
        }

        // 开始下载
        downloadId = downloadManager.enqueue(request)

        // 轮询下载进度
        var isDownloading = true
        // Collectors see 0–100 while the download runs, 100 on success and -1 on failure or when
        // the row is gone, such as after cancelDownload. Pending and paused states emit nothing
        // and only wait.
        while (isDownloading) {
            val query = DownloadManager.Query().setFilterById(downloadId)
            val cursor = downloadManager.query(query)
            try {
                if (cursor?.moveToFirst() == true) {
                    val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))

                    when (status) {
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            emit(100)
                            isDownloading = false
                        }
                        DownloadManager.STATUS_FAILED -> {
                            emit(-1)
                            isDownloading = false
                        }
                        DownloadManager.STATUS_RUNNING -> {
                            val totalSize = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                            val downloadedSize = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))

                            if (totalSize > 0) {
                                // Multiplying before dividing keeps integer precision: 3,000,000
                                // of 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25. An
                                // unknown total (zero or negative) emits nothing.
                                val progress = (downloadedSize * 100 / totalSize).toInt()
                                emit(progress)
                            }
                        }
                    }
                } else {
                    emit(-1)
                    isDownloading = false
                }
            } finally {
                // Closing in finally releases the cursor even when emit throws because the
                // collector was cancelled.
                cursor?.close()
            }

            // 每500ms轮询一次
            if (isDownloading) {
                // Cancelling the collector stops polling at this suspension point, but the
                // DownloadManager task keeps running unless cancelDownload removes it.
                kotlinx.coroutines.delay(500)
            }
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 取消下载
     */
    fun cancelDownload() {
        if (downloadId != -1L) {
            downloadManager.remove(downloadId)
            downloadId = -1L
        }
    }

    /**
     * 安装APK
     */
    fun installApk(apkFile: File) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            // The flag is needed because context may not be an Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            // The authority must match a FileProvider declared in the manifest, or this call
            // throws. The read grant lets the installer open the content URI.
            val apkUri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileProvider",
                apkFile
            )
            setDataAndType(apkUri, APK_MIME_TYPE)
        }
        context.startActivity(intent)
    }

    /**
     * 安装已下载的APK
     */
    fun installDownloadedApk() {
        // If the file is missing or empty, nothing happens and the caller gets no signal.
        if (apkFile.exists() && apkFile.length() > 0) {
            installApk(apkFile)
        }
    }

    /**
     * 检查是否已下载APK
     */
    fun isApkDownloaded(): Boolean {
        return apkFile.exists() && apkFile.length() > 0
    }
}
