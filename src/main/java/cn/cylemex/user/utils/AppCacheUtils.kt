/*
 * Measures and clears the app's internal cache, code cache and external cache directories. The
 * size is summed recursively over all their files and formatted as B, KB, MB or GB text. Clearing
 * runs in a cold flow that does nothing until collected, then emits one Boolean. Deletion is
 * depth-first and removes each cache directory itself as well as its contents.
 */
package cn.cylemex.user.utils

import android.content.Context
import java.io.File
import java.text.DecimalFormat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * App 缓存工具类
 * 用于清理应用缓存
 *
 * 使用方式：
 *   val size = AppCacheUtils.getAppCacheSize(context)
 *   AppCacheUtils.removeAppCache(context).collect { success -> }
 */
object AppCacheUtils {

    /** 清除应用缓存 Flow，执行清理操作 */
    fun removeAppCache(context: Context): Flow<Boolean> = flow {
        // && short-circuits, so if clearing the internal cache fails, the code and external caches
        // are left untouched and false is emitted.
        val result = trimCache(context) && trimCodeCache(context) && trimExternalCache(context)
        emit(result)
    }

    private fun trimExternalCache(context: Context): Boolean {
        return try {
            // A missing or non-directory external cache counts as success; a thrown exception,
            // such as a SecurityException, yields false.
            context.externalCacheDir?.takeIf { it.isDirectory }?.let { deleteDir(it) } ?: true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun trimCodeCache(context: Context): Boolean {
        return try {
            context.codeCacheDir?.takeIf { it.isDirectory }?.let { deleteDir(it) } ?: true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun trimCache(context: Context): Boolean {
        return try {
            context.cacheDir?.takeIf { it.isDirectory }?.let { deleteDir(it) } ?: true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /** 获取应用缓存大小（格式化字符串） */
    fun getAppCacheSize(context: Context): String {
        // A null directory contributes 0 bytes.
        val total = getFileSize(context.externalCacheDir) +
            getFileSize(context.cacheDir) +
            getFileSize(context.codeCacheDir)
        return formatFileSize(total)
    }

    private fun getFileSize(file: File?): Long {
        if (file == null) return 0
        if (file.isDirectory) {
            // listFiles returns null when the directory cannot be read, and that subtree then
            // counts as 0.
            return file.listFiles()?.sumOf { getFileSize(it) } ?: 0
        }
        return file.length()
    }

    private fun formatFileSize(size: Long): String {
        // Every branch that uses this pattern divides a value of at least 1 unit, so it prints two
        // decimals, e.g. 1536 bytes -> 1.5 -> "1.50KB".
        val format = DecimalFormat("#.00")
        return when {
            size < 1024 -> "${size}B"
            size < 1024 * 1024 -> "${format.format(size.toDouble() / 1024)}KB"
            size < 1024 * 1024 * 1024 -> "${format.format(size.toDouble() / (1024 * 1024))}MB"
            else -> "${format.format(size.toDouble() / (1024 * 1024 * 1024))}GB"
        }
    }

    /**
     * Children are deleted before their parent, since File.delete only removes empty directories;
     * the first failure stops the walk and leaves later siblings in place.
     */
    private fun deleteDir(dir: File?): Boolean {
        if (dir == null) return true
        if (dir.isDirectory) {
            // If the listing cannot be read, the directory is reported as deleted without being
            // removed.
            val children = dir.list() ?: return true
            for (child in children) {
                if (!deleteDir(File(dir, child))) return false
            }
        }
        return dir.delete()
    }
}
