/*
 * Draws the background track of a puzzle slider. It has a full-width inactive bar, a hint label
 * while the offset is near zero, and an active fill that grows with the stored offset. The fill
 * width comes from the shared offset state, so it follows whatever updates that state. Because
 * that state is read inside the composable, the track recomposes whenever it changes.
 */
package cn.cylemex.user.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SliderState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.sliderActive
import cn.cylemex.theme.sliderInactive

/**
 * 创建一个滑动填充轨道组件，用于展示滑块的当前位置及交互反馈。
 *
 * 该组件包含未激活部分的轨道以及已激活部分的填充。
 * 当偏移值不大于0.5时，会显示提示文字“按住按钮往右滑动，完成拼图验证”。
 *
 * @param displayScale 缩放比例，用于将偏移值换算为已激活填充的宽度。
 * @param currentOffsetValue 当前偏移值状态，表示滑块距离起点的距离。
 */
class SliderFillTrack(
    private val displayScale: Float,
    private val currentOffsetValue: MutableState<Float>
) {
    @Composable
    operator fun invoke(sliderState: SliderState) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(22.dp)
                .background(sliderInactive, RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            //当currentOffsetValue不大于0.5时显示提示文字
            if(currentOffsetValue.value <= 0.5f) {
                // Shown only for offsets of 0.5 or less, so the hint disappears once the slider
                // has moved past that point.
                Text(
                    text = "按住按钮往右滑动，完成拼图验证",
                    modifier = Modifier.align(Alignment.Center),
                    fontSize = 12.sp,
                    color = appTheme.textSecondary,
                )
            }

            // The width is offset times displayScale plus 10 dp. For example, offset 20 with scale
            // 2 gives 50 dp, and offset 0 still leaves a 10 dp sliver.
            Box(
                modifier = Modifier
                    .width(((currentOffsetValue.value * displayScale) + 10).dp)
                    .fillMaxHeight()
                    .background(sliderActive, RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp))
            )
        }
    }
}
