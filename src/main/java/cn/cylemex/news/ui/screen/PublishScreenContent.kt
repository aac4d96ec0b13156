package cn.cylemex.news.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import cn.cylemex.customui.component.CommonTopAppBar
import cn.cylemex.news.ui.viewmodel.PublishViewModel
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.primaryRed
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 顶栏内容 */
private fun publishScreenContent(
    title: String,
    onBack: () -> Unit,
    isLoggedIn: State<Boolean>,
    keyboardController: SoftwareKeyboardController?,
    scope: CoroutineScope,
    politicsId: ArrayList<String>,
    politicsTitle: String,
    context: Context,
    viewModel: PublishViewModel,
    pushType: Int,
    content: MutableState<String>,
    isLoading: State<Boolean>,
    isAnonymous: MutableState<Boolean>,
    name: MutableState<String>,
    idCard: MutableState<String>,
    selectedImages: SnapshotStateList<PickedMedia>,
): @Composable () -> Unit = {
    CommonTopAppBar(title = title, onBack = onBack) {
        // Whitespace-only content still enables the button, because this checks isNotEmpty rather
        // than isBlank. The button stays disabled while a request is in flight.
        val enabled = content.value.isNotEmpty() && !isLoading.value
        Button(
            onClick = {
                if (!isLoggedIn.value){
                    // 未登录时跳转登录页
                    androidx.room.util.a_2.y("/user/login_home")
                    return@Button
                }
                keyboardController?.hide()
                // 非匿名时校验姓名身份证号
                if (!isAnonymous.value) {
                    if (name.value.isBlank()) {
                        ToastUtils.showShort("请输入姓名"); return@Button
                    }
                    if (idCard.value.isBlank()) {
                        ToastUtils.showShort("请输入身份证号"); return@Button
                    }

                }
                scope.launch {
                    // anonymousFlag is 1 for anonymous posts and 2 for named posts.
                    val params = hashMapOf<String, Any>(
                        "anonymousFlag" to if (isAnonymous.value) 1 else 2,
                        "content" to content.value,
                    )
                    // Name and ID number are sent only for named posts, matching the checks above.
                    if (!isAnonymous.value) {
                        params["idCardNo"] = idCard.value
                        params["name"] = name.value
                    }

                    // 地点
                    if (!politicsId.isNullOrEmpty()) {
                        // Region ids are joined with commas, so ["52", "5201"] becomes "52,5201".
                        params["regionAll"] = politicsId.joinToString(",")
                        params["regionName"] = politicsTitle
                    }
                    // 图片/视频
                    if (selectedImages.isEmpty()) {
                        viewModel.submitCommit(params, pushType, onBack)
                        return@launch
                    }

                    val fileIds = mutableListOf<Long>()
                    var allSuccess = true
                    // Files upload one at a time in selection order. A failed upload does not stop
                    // the loop, so later files are still uploaded.
                    selectedImages.forEach { item ->
                        val name = getFileNameFromUri(context, item.uri)
                            ?: "image_${System.currentTimeMillis()}.jpg"
                        val key = generateFileKeyFromUri(context, item.uri)
                        val result = viewModel.uploadFileFromUri(
                            context = context,
                            uri = item.uri,
                            fileKey = key,
                            fileName = name,
                            type = item.type
                        )
                        if (result != null) {
                            fileIds.add(result.id)
                        } else {
                            allSuccess = false
                        }
                    }

                    // mediaType comes from the first item, so the whole selection is treated as
                    // one type. Type 1 sends every id as imgIds. Any other type sends only the
                    // first id as videoId.
                    if (allSuccess && fileIds.isNotEmpty()) {
                        params["mediaType"] = selectedImages.first().type
                        if (selectedImages.first().type == 1) {
                            // 图片
                            params["imgIds"] = fileIds.joinToString(",")
                        } else {
                            // 视频
                            params["videoId"] = fileIds.first().toString()
                        }
                    } else if (!allSuccess) {
                        // If any upload failed, nothing is submitted and the ids already uploaded
                        // are dropped. The user has to publish again.
                        ToastUtils.showShort("部分文件上传失败，请重试"); return@launch
                    }
                    viewModel.submitCommit(params, pushType, onBack)
                }
            },
            modifier = Modifier
                .padding(end = 15.dp)
                .height(30.dp),
            enabled = enabled,
            shape = RoundedCornerShape(146.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = primaryRed,
                disabledContainerColor = appTheme.divider
            ),
            contentPadding = PaddingValues(horizontal = 20.dp, vertical = 6.dp)
        ) {
            Text(
                "发布",
                style = MaterialTheme.typography.bodyMedium,
                color = Color.White
            )
        }
    }
}
