package cn.cylemex.user.ui.component

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import cn.cylemex.theme.getAppTheme
import cn.cylemex.theme.textOnPrimary

/**
 * Shared composable lambdas used by ImageDragVerifyDialog.
 */
internal object ComposableSingletonsImageDragVerifyDialog {
    // Close button content - no captured dependencies
    val closeIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "关闭图片验证码框",
            modifier = Modifier.size(20.dp),
            tint = getAppTheme().textSecondary,
        )
    }

    // Slider thumb content - no captured dependencies
    val sliderThumbContent: @Composable (SliderState) -> Unit = {
        Icon(
            painter = painterResource(id = cn.cylemex.user.R.mipmap.slide_block),
            contentDescription = "滑动模块",
            modifier = Modifier.size(30.dp),
            tint = Color.Unspecified,
        )
    }

    // Refresh button content - no captured dependencies
    val refreshIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Refresh,
            contentDescription = "刷新验证码图标",
            modifier = Modifier.size(18.dp),
            tint = textOnPrimary,
        )
    }
}
