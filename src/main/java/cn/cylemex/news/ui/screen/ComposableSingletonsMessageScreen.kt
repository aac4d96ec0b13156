package cn.cylemex.news.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * 空内容 Slot
 */
internal val messageEmptySlot: @Composable () -> Unit = {}

/**
 * 顶栏返回图标 Slot
 */
internal val messageBackIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "返回")
}
