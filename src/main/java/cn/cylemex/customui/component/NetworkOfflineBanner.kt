/*
 * Shows a full-width warning strip with a small tinted icon and a message, meant for when the
 * network is down. Every color defaults to the theme's warning color. The background uses that
 * color at 15% alpha, so the strip is a light tint behind a full-strength icon and text.
 */
package cn.cylemex.customui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.cylemex.theme.warning

/**
 * 网络离线横幅
 *
 * 当网络不可用时显示的顶部横幅提示
 *
 * @param text 提示文字
 * @param backgroundColor 背景色
 * @param textColor 文字色
 * @param iconColor 图标色
 */
@Composable
fun NetworkOfflineBanner(
    text: String = "当前网络不可用，请检查网络连接",
    backgroundColor: Color = warning.copy(alpha = 0.15f),
    textColor: Color = warning,
    iconColor: Color = warning
) {
    // Background is applied before padding, so the tint also fills the 16dp horizontal and 8dp
    // vertical padding around the content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // With a null contentDescription, accessibility services skip the icon and read only the
        // message.
        Icon(
            painter = painterResource(id = cn.cylemex.customui.R.drawable.ui_component_ic_warning),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = iconColor
        )
        Spacer(modifier = Modifier.width(8.dp))
        // weight(1f) gives the text all width left after the 16dp icon and 8dp spacer. Center
        // alignment centers it in that remaining space, not across the whole row.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = textColor,
            fontSize = 13.sp,
            textAlign = TextAlign.Center
        )
    }
}
