/*
 * Renders a slide-to-verify image captcha: a cover image with a puzzle piece on top, scaled from
 * the model size to the available width, and a slider below it that moves the piece sideways. All
 * state lives in MutableState holders passed in by the caller. The slider writes
 * currentOffsetValue, and the piece reads it back on recomposition. When a drag ends, the offset
 * is sent with the phone to loginViewModel.validateCaptcha. While flashAnimation is true, the
 * cover shakes and shows an error banner.
 */
package cn.cylemex.user.ui.component

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.cylemex.customui.ui.shake
import cn.cylemex.theme.overlayWhite50
import cn.cylemex.theme.primaryRed
import cn.cylemex.user.ui.viewmodel.LoginViewModel

/**
 * 图片拖动验证码内容
 */
class ImageDragVerifyContent(
    private val loginViewModel: LoginViewModel,
    private val density: Density,
    private val phone: String,
    private val animationDuration: Int,
    private val imageWidthValue: MutableState<Float>,
    private val imageHeightValue: MutableState<Float>,
    private val slideWidthValue: MutableState<Float>,
    private val slideHeightValue: MutableState<Float>,
    private val ordinateValue: MutableState<Float>,
    private val coverBitmap: MutableState<Bitmap?>,
    private val slideBitmap: MutableState<Bitmap?>,
    private val currentOffsetValue: MutableState<Float>,
    private val flashAnimation: MutableState<Boolean>,
) {

    /**
     * The scope supplies maxWidth. The ratio never drops below 1, so images are only enlarged.
     * Example: maxWidth 360dp and model width 300 give ratio 1.2, so a model height of 150 becomes
     * 180dp and an ordinate of 40 becomes 48dp. range stays in unscaled model units: 300 − 60 =
     * 240.
     */
    @Composable
    operator fun invoke(scope:BoxWithConstraintsScope) {
        // 比例 = 实际宽度 / 模型宽度
        val ratio = (scope.maxWidth / imageWidthValue.value.dp).coerceAtLeast(1f)
        // 封面高度
        val coverHeight = (imageHeightValue.value * ratio).dp
        // 拖动图宽度
        val dragWidth = (slideWidthValue.value * ratio).dp
        // 拖动图高度
        val dragHeight = (slideHeightValue.value * ratio).dp
        // 拖动图Y坐标
        val dragY = (ordinateValue.value * ratio).dp
        // 拖动范围
        val range = imageWidthValue.value.dp - slideWidthValue.value.dp

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The cover box takes the scaled height. Its shake modifier is driven by
            // flashAnimation, with an 8dp amplitude and the caller's duration.
            Box (
                modifier = Modifier
                    .fillMaxWidth()
                    .height(coverHeight)
                    .padding(8.dp)
                    .shake(flashAnimation.value, animationDuration, 8.dp) {
                        // Resetting the flag hides the error banner, so a later failed check can
                        // set it to true again.
                        flashAnimation.value = false
                        // After the shake, a new captcha is requested, since the failed one is
                        // discarded.
                        loginViewModel.getImageCaptcha()
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // Nothing is drawn until both bitmaps are loaded. The piece's x offset is the
                // model-unit slider value times ratio, so it lines up with the scaled cover. A
                // height of zero or less falls back to 100dp.
                if (coverBitmap.value != null && slideBitmap.value != null) {
                    // 背景图
                    Image(
                        bitmap = coverBitmap.value!!.asImageBitmap(),
                        contentDescription = "封面",
                        modifier = Modifier.matchParentSize() // 关键：让封面铺满整个 Box
                    )
                    // 右上角刷新按钮
                    IconButton(
                        onClick = { loginViewModel.getImageCaptcha() },
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(8.dp)
                            .size(32.dp)
                            .background(overlayWhite50, RoundedCornerShape(16.dp)),
                        content = ComposableSingletonsImageDragVerifyDialog.refreshIconContent,
                    )
                    // 拖动图
                    Image(
                        bitmap = slideBitmap.value!!.asImageBitmap(),
                        contentDescription = "滑动图片",
                        modifier = Modifier
                            .width(dragWidth)
                            .height(dragHeight.takeIf { it > 0.dp } ?: 100.dp)
                            .offset(x = (currentOffsetValue.value * ratio).dp, y = dragY)
                    )
                }
                // The banner is outside the bitmap check, so it can appear even while no images
                // are loaded.
                if (flashAnimation.value) {
                    Text(
                        "图片验证码校验错误",
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(overlayWhite50)
                            .padding(vertical = 4.dp)
                            .align(Alignment.BottomCenter),
                        color = primaryRed,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }

            Spacer(Modifier.height(16.dp))
            // The slider value is in model units, from 0 to range. Only the piece's drawn position
            // is scaled by ratio. When the drag finishes, that value is treated as dp and
            // converted to whole pixels with the given density, without ratio. Example: an offset
            // of 120 at density 2.0 sends 240. The track receives ratio and the offset state to
            // draw the filled part.
            Slider(
                value = currentOffsetValue.value,
                onValueChange = { offset ->
                    currentOffsetValue.value = offset
                },
                modifier = Modifier.fillMaxWidth(),
                onValueChangeFinished = {
                    loginViewModel.validateCaptcha(
                        phone,
                        with(density) { currentOffsetValue.value.dp.toPx().toInt() })
                },
                thumb = ComposableSingletonsImageDragVerifyDialog.sliderThumbContent,
                // 已拖动部分按比例显示
                track = { SliderFillTrack(ratio, currentOffsetValue)(it) },
                valueRange = 0f..range.value
            )
        }

    }
}
