/*
 * Helpers that read OpenableColumns metadata for a content URI through the ContentResolver. The
 * upload manager uses the display name and a key derived from the size. Each helper catches errors
 * and returns a fallback (0, null or a timestamp) instead of throwing.
 */
@file:JvmName("ImageUploadManagerKt")

package cn.cylemex.news.ui.component

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

/**
 * 从Uri获取文件大小
 */
private fun getFileSizeFromUri(context: Context, uri: Uri): Long {
    return try {
        // A null cursor, no rows, a missing SIZE column or any exception all give 0, so an unknown
        // size looks the same as an empty file.
        context.contentResolver.query(
            uri,
            null,
            null,
            null,
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                if (sizeIndex != -1) {
                    cursor.getLong(sizeIndex)
                } else {
                    0L
                }
            } else {
                0L
            }
        } ?: 0L
    } catch (e: Exception) {
        0L
    }
}

/**
 * 从Uri获取文件名
 */
fun getFileNameFromUri(context: Context, uri: Uri): String? {
    return try {
        // use closes the cursor. A missing row or DISPLAY_NAME column returns null, so the caller
        // can pick a default name.
        context.contentResolver.query(
            uri,
            null,
            null,
            null,
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (nameIndex != -1) {
                    cursor.getString(nameIndex)
                } else {
                    null
                }
            } else {
                null
            }
        }
    } catch (e: Exception) {
        null
    }
}

/**
 * 根据Uri和文件大小生成fileKey
 */
fun generateFileKeyFromUri(context: Context, uri: Uri): String {
    return try {
        // 使用URI和文件大小生成key
        val fileSize = getFileSizeFromUri(context, uri)
        val key = "${uri.toString()}_$fileSize"
        // The same URI and size always give the same key. If the size can't be read, the key
        // depends on the URI string alone. The hash can be negative, so the key may start with a
        // minus sign.
        key.hashCode().toString()
    } catch (e: Exception) {
        System.currentTimeMillis().toString()
    }
}
