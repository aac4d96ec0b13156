/*
 * Shows a slide-puzzle captcha dialog for the login flow. Whenever the view model publishes a
 * captcha entity, the code decodes its two base64 images, converts their pixel sizes and ordinate
 * to dp, and writes them into MutableState holders. Those holders go to
 * ImageDragVerifyDialogContent, whose returned composable is invoked at once. Two collectors run
 * while the composable is in composition: one feeds UI effects into the flash flag, and one passes
 * validation results on to onVerify with the phone and next step. On disposal, both bitmap holders
 * go to ImageBitmapDisposable.
 */
package cn.cylemex.user.ui.component

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.window.DialogProperties
import cn.cylemex.user.ui.router.CodeInputEnum
import cn.cylemex.user.ui.viewmodel.LoginViewModel
import kotlin.math.roundToInt

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ImageDragVerifyDialog(
    onDismiss: () -> Unit,
    onVerify: (String, CodeInputEnum) -> Unit,
    phone: String,
    next: CodeInputEnum,
    loginViewModel: LoginViewModel,
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    // The State object itself is passed to the content, so the content reads the latest captcha
    // rather than a snapshot.
    val imageCaptchaEntity = loginViewModel.imageCaptchaEntity.collectAsState()
    // 状态以 MutableState 对象交给对话框各部件（内容、拖动区、轨道、释放）
    val coverBitmap = remember { mutableStateOf<Bitmap?>(null) }
    val slideBitmap = remember { mutableStateOf<Bitmap?>(null) }
    val imageWidthDp = remember { mutableStateOf(0F) }
    val imageHeightDp = remember { mutableStateOf(0F) }
    val slideWidthDp = remember { mutableStateOf(0F) }
    val slideHeightDp = remember { mutableStateOf(0F) }
    val ordinateDp = remember { mutableStateOf(0F) }
    val currentOffset = remember { mutableStateOf(0F) }
    val showDialog = remember { mutableStateOf(false) }
    val flashAnimation = remember { mutableStateOf(false) }
    val imageSliderVerifyTime = 800
    val newCaptcha = imageCaptchaEntity.value
    // Keyed on the entity, so this reruns for each new captcha. It shows the dialog even when the
    // entity is null, but then leaves the images and sizes unchanged.
    LaunchedEffect(newCaptcha) {
        showDialog.value = true
        if (imageCaptchaEntity.value != null) {
            // 重置滑块位置
            currentOffset.value = 0F
            // 解码并显示图片1
            decodeBase64ToBitmap(imageCaptchaEntity.value!!.originalImage)?.let {
                // The previous cover is recycled before it is replaced, so a refreshed captcha
                // frees the old bitmap.
                coverBitmap.value?.recycle()
                coverBitmap.value = it.asAndroidBitmap()
                // Pixels become dp through the current density: for example, 600 px at density 2
                // gives 300 dp.
                imageWidthDp.value = with(density) { it.width.toDp().value }
                imageHeightDp.value = with(density) { it.height.toDp().value }
            }
            // 解码并显示图片2
            decodeBase64ToBitmap(imageCaptchaEntity.value!!.slidingImage)?.let { bitmap ->
                coverBitmap.value?.let { cover ->
                    // 计算比例
                    val scale = bitmap.width.toFloat() / cover.width.toFloat()
                    // 计算将原图2缩放后的宽度
                    val width = (cover.width * scale).roundToInt()
                    // As with the cover, the old slide bitmap is recycled before the new scaled
                    // copy is stored.
                    slideBitmap.value?.recycle()
                    slideBitmap.value = Bitmap.createScaledBitmap(
                        bitmap.asAndroidBitmap(),
                        width, bitmap.height, true
                    )
                    slideWidthDp.value = with(density) { width.toDp().value }
                    slideHeightDp.value = with(density) { slideBitmap.value!!.height.toDp().value }
                    // The ordinate is treated as pixels and converted with the same density, so it
                    // lines up with the dp image sizes.
                    ordinateDp.value = with(density) { imageCaptchaEntity.value!!.ordinate.toDp().value }
                }
            }
        }
    }
    // 接收特效回调
    LaunchedEffect(Unit) {
        // Keyed on Unit, so collection starts once and is cancelled when the composable leaves
        // composition.
        loginViewModel.uiEffect.collect(FlashEffectCollector(flashAnimation))
    }
    // 监听验证结果
    LaunchedEffect(Unit) {
        // 验证成功后才处理逻辑
        loginViewModel.imageCaptchaValidateResult.collect(SendCodeResultCollector(context, onVerify, phone, next))
    }
    // 释放资源
    DisposableEffect(Unit) {
        ImageBitmapDisposable(coverBitmap, slideBitmap)
    }
    // 显示对话框
    if (showDialog.value) {
        // Outside taps are ignored, so only a back press or the content can dismiss. A request
        // hides the dialog before notifying the caller.
        BasicAlertDialog(
            onDismissRequest = {
                showDialog.value = false
                onDismiss()
            },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false,
                decorFitsSystemWindows = true,
            )
        ) {
            // The content function returns a composable lambda, and the trailing () runs it inside
            // the dialog.
            ImageDragVerifyDialogContent(
                onDismiss,
                showDialog,
                imageCaptchaEntity,
                imageWidthDp,
                imageHeightDp,
                slideWidthDp,
                slideHeightDp,
                ordinateDp,
                imageSliderVerifyTime,
                loginViewModel,
                density,
                phone,
                flashAnimation,
                coverBitmap,
                slideBitmap,
                currentOffset
            )()
        }
    }
}

/** base64 转 Bitmap */
fun decodeBase64ToBitmap(base64String: String): ImageBitmap? {
    try {
        // Malformed base64 throws here and ends in the catch block, which returns null.
        val decodedBytes: ByteArray = Base64.decode(base64String, Base64.DEFAULT)
        // BitmapFactory returns null for bytes it cannot decode, and the safe call then yields
        // null instead of an image.
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
            ?.asImageBitmap()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}
