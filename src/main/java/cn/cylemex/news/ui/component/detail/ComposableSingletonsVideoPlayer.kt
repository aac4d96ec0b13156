/*
 * Holds one reusable composable lambda that draws the exit-fullscreen icon in white from a fixed
 * drawable resource id, shared by the video player.
 */
package cn.cylemex.news.ui.component.detail

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

internal object ComposableSingletonsVideoPlayerKt {
    // 退出全屏图标
    val exitFullscreenIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = 2131230840),
            contentDescription = "退出全屏",
            tint = Color.White
        )
    }
}
