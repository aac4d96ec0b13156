/*
 * Builds requests for FileUploadApi and runs each call inside apiCallStrict, returning a
 * NetResult. checkFileExist and uploadVideoCover post small JSON bodies. uploadFile and
 * uploadFileFromUri both send the same four-part multipart form to uploadResource. They differ
 * only in whether the content streams from a File or is first read fully from a content Uri. No
 * state is kept between calls beyond the injected API.
 */
package cn.cylemex.core.data.repository

import android.content.Context
import android.net.Uri

import cn.cylemex.core.network.FileUploadApi
import cn.cylemex.core.network.FileUploadResult
import cn.cylemex.core.utils.NetResult

import com.google.gson.JsonObject

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class FileUploadRepository @Inject constructor(
    private val fileUploadApi: FileUploadApi
) : BaseRepository(Dispatchers.IO) {

    suspend fun checkFileExist(fileKey: String, fileSize: Long, fileType: Int): NetResult<FileUploadResult> {
        return apiCallStrict {
            val requestBody = JsonObject().apply {
                addProperty("fileKey", fileKey)
                addProperty("fileSize", fileSize)
                addProperty("fileType", fileType)
            }.toString().toRequestBody("application/json".toMediaType())
            fileUploadApi.checkResourceUploadVerify(requestBody)
        }
    }

    suspend fun uploadFile(file: File, fileKey: String, fileName: String, fileType: Int): NetResult<FileUploadResult> {
        return apiCallStrict {
            // asRequestBody reads the file only when the request is written, so the file must
            // still exist at send time, not just when this method runs.
            val requestFile = file.asRequestBody("application/octet-stream".toMediaType())
            // fileName serves both as the name field and as the filename of the uploadFile part.
            val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("fileKey", fileKey)
                .addFormDataPart("name", fileName)
                .addFormDataPart("fileType", fileType.toString())
                .addFormDataPart("uploadFile", fileName, requestFile)
                .build()
            fileUploadApi.uploadResource(body)
        }
    }

    suspend fun uploadFileFromUri(context: Context, uri: Uri, fileKey: String, fileName: String, fileType: Int): NetResult<FileUploadResult> {
        return apiCallStrict {
            // openInputStream may return null; that case becomes an IllegalArgumentException
            // naming the Uri, thrown inside the apiCallStrict block.
            val inputStream = context.contentResolver.openInputStream(uri)
                ?: throw IllegalArgumentException("无法打开文件: $uri")
            // The whole content is loaded into memory before the body is built. use closes the
            // stream even if reading throws.
            val bytes = inputStream.use { it.readBytes() }
            val requestFile = bytes.toRequestBody("application/octet-stream".toMediaType())
            val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("fileKey", fileKey)
                .addFormDataPart("name", fileName)
                .addFormDataPart("fileType", fileType.toString())
                .addFormDataPart("uploadFile", fileName, requestFile)
                .build()
            fileUploadApi.uploadResource(body)
        }
    }

    suspend fun uploadVideoCover(fileName: String, base64Str: String, videoId: Long): NetResult<String> {
        return apiCallStrict {
            val requestBody = JsonObject().apply {
                addProperty("fileName", fileName)
                addProperty("fileStr", base64Str)
                addProperty("videoId", videoId)
            }.toString().toRequestBody("application/json".toMediaType())
            fileUploadApi.upBase64Image(requestBody)
        }
    }
}
