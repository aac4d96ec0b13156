/*
 * Renders the fixed cancel label for the share panel's button, using the theme's primary text
 * colour.
 */
package cn.cylemex.customui.share

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import cn.cylemex.theme.AppTheme

/**
 * 分享面板取消按钮的文字
 */
internal object ShareCancelButtonText {
  @Composable
  operator fun invoke(scope: RowScope) {
      Text(
          text = "取消",
          color = AppTheme.textPrimary,
      )
  }
}
