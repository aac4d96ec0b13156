/*
 * Two Modifier extensions each play a one-shot feedback animation when their Boolean flag becomes
 * true: one pulses scale and alpha through a graphics layer, and the other slides the element
 * sideways along a decaying sine. Each keeps remembered Animatable state, runs its sequence in a
 * LaunchedEffect keyed on the flag and calls the callback at the end. To replay, the flag must go
 * false and then true again.
 */
package cn.cylemex.customui.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import kotlin.math.PI
import kotlin.math.sin

/**
 * 错误闪烁动画：仅执行一次，执行完成后结束动画
 * @param isFlashing 是否触发动画（true 时执行，动画结束后不会自动重置）
 * @param duration 动画时长（毫秒），每段动画为 duration / 3
 * @param onFlashFinished 动画完成后的回调（可选）
 */
fun Modifier.flashAnimation(
    isFlashing: Boolean,
    duration: Int = 300,
    onFlashFinished: () -> Unit = {}
): Modifier = composed {
    val scaleAnim = remember { Animatable(1f) }
    val alphaAnim = remember { Animatable(1f) }

    LaunchedEffect(isFlashing) {
        if (!isFlashing ) return@LaunchedEffect

        // 重置初始状态
        scaleAnim.snapTo(1f)
        alphaAnim.snapTo(1f)

        // 快速缩放+透明度变化（反复几次）
        scaleAnim.animateTo(1.06f, tween(duration / 3))
        // Each animateTo suspends, so scale and alpha steps alternate rather than overlap, giving
        // six segments: with duration 300 each lasts 100 ms, about 600 ms in total.
        alphaAnim.animateTo(0.9f, tween(duration / 3))
        scaleAnim.animateTo(1.02f, tween(duration / 3))
        alphaAnim.animateTo(0.95f, tween(duration / 3))
        scaleAnim.animateTo(1f, tween(duration / 3))
        alphaAnim.animateTo(1f, tween(duration / 3))

        // 动画完成后回调
        onFlashFinished()
    }

    // 应用当前帧动画效果
    return@composed graphicsLayer {
        scaleX = scaleAnim.value
        scaleY = scaleAnim.value
        alpha = alphaAnim.value
    }
}

/**
 * 左右抖动动画：仅执行一次，执行完成后结束动画
 * @param isShaking 是否触发动画（true 时执行，动画结束后不会自动重置）
 * @param duration 动画时长（毫秒），每段动画为 duration / 10
 * @param amplitude 抖动幅度（dp）
 * @param onFlashFinished 动画完成后的回调（可选）
 */
fun Modifier.shake(
    isShaking: Boolean,
    duration: Int = 500,
    amplitude: Dp = 6.dp,
    onFlashFinished: () -> Unit = {}
): Modifier = composed {
    // Holds the offset in dp as a raw Float, which is converted to pixels when drawn.
    val offsetX = remember { Animatable(0f) }

    LaunchedEffect(isShaking) {
        if (!isShaking) return@LaunchedEffect

        // 生成抖动轨迹（振幅逐渐衰减的正弦曲线）
        val values = (0..10).map { index ->
            val progress = index / 10f
            // Index 1 gives progress 0.1, sin(0.6π)≈0.95, so about 5.7dp at 6dp amplitude; index
            // 10 gives sin(6π)=0, ending near rest after three periods.
            val offset = (1.1f - progress) * sin(6 * progress * PI).toFloat() * amplitude
            offset
        }

        // 执行抖动动画（通过 offsetX 直接更新偏移量）
        values.forEach { target ->
            offsetX.animateTo(target.value, animationSpec = tween(duration / 10))
        }

        // 归位到原点
        offsetX.snapTo(0f)
        // Eleven steps of duration/10 take about 1.1×duration, 550 ms at the default 500.
        onFlashFinished()
    }

    // 应用偏移效果（通过 offsetX 驱动偏移）
    offset { IntOffset(x = offsetX.value.dp.roundToPx(), y = 0) }
}
