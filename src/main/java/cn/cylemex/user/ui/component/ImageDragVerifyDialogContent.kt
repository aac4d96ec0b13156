/*
 * Draws the body of a slide-puzzle verification dialog: a title row with a close button, then
 * either the puzzle area or a loading spinner. The class gets all of its state as handles it does
 * not own, and the caller builds and owns them. It reads those handles during composition and
 * passes most of them on unchanged to ImageDragVerifyContent, which shares the same cover and
 * slide bitmaps, sizes, offset and flash flag. Closing goes through dismissDialog, which first
 * hides the dialog and then runs the caller's callback.
 */
package cn.cylemex.user.ui.component

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.cylemex.theme.getAppTheme
import cn.cylemex.user.data.module.ImageCaptchaEntity
import cn.cylemex.user.ui.viewmodel.LoginViewModel
import kotlin.math.roundToInt

/**
 * Because each MutableState is read inside invoke, a write to any of them from the view model or
 * the puzzle content recomposes this dialog body.
 */
class ImageDragVerifyDialogContent(
    private val onDismiss: () -> Unit,
    private val showDialog: MutableState<Boolean>,
    private val imageCaptchaEntity: State<ImageCaptchaEntity?>,
    private val imageWidthValue: MutableState<Float>,
    private val imageHeightValue: MutableState<Float>,
    private val slideWidthValue: MutableState<Float>,
    private val slideHeightValue: MutableState<Float>,
    private val ordinateValue: MutableState<Float>,
    private val animationDuration: Int,
    private val loginViewModel: LoginViewModel,
    private val density: Density,
    private val phone: String,
    private val flashAnimation: MutableState<Boolean>,
    private val coverBitmap: MutableState<Bitmap?>,
    private val slideBitmap: MutableState<Bitmap?>,
    private val currentOffsetValue: MutableState<Float>
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .shadow(8.dp, RoundedCornerShape(16.dp))
                .background(getAppTheme().surface, RoundedCornerShape(16.dp))
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "安全验证",
                    modifier = Modifier.weight(1f),
                    color = getAppTheme().textPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )
                // remember keyed on onDismiss keeps the same click lambda across recompositions,
                // and builds a new one only when a different onDismiss instance is passed.
                val onClose = remember(onDismiss) { { dismissDialog(onDismiss, showDialog) } }
                IconButton(onClick = onClose, modifier = Modifier.size(32.dp), content = ComposableSingletonsImageDragVerifyDialog.closeIconContent)
            }
            Spacer(modifier = Modifier.height(12.dp))
            // Both checks must pass before the puzzle is shown: if the captcha entity has arrived
            // but imageWidthValue is still 0f, the spinner stays up. Reading both values here lets
            // the branch switch by itself when either one changes.
            if (imageCaptchaEntity.value != null && imageWidthValue.value > 0f) {
                // The BoxWithConstraints scope is passed as the receiver through (this), so the
                // puzzle content is laid out inside this full-width box.
                BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
                    // 图片、抖动提示、刷新按钮与滑块
                    ImageDragVerifyContent(
                        loginViewModel, density, phone, animationDuration,
                        imageWidthValue, imageHeightValue, slideWidthValue, slideHeightValue,
                        ordinateValue, coverBitmap, slideBitmap, currentOffsetValue, flashAnimation,
                    )(this)
                }
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = "拖动滑块完成拼图验证",
                    color = getAppTheme().textSecondary,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
            } else {
                // The placeholder has a fixed 150 dp height, so the dialog keeps a visible size
                // while the captcha loads.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(150.dp)
                        .clip(RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(36.dp),
                        strokeWidth = 3.dp
                    )
                }
            }
        }
    }

    companion object {
        /**
         * The companion function needs no instance. It sets showDialog to false before calling
         * onDismiss, so the dialog is already marked hidden when the callback runs.
         */
        fun dismissDialog(onDismiss: () -> Unit, showDialog: MutableState<Boolean>) {
            showDialog.value = false
            onDismiss()
        }
    }
}
