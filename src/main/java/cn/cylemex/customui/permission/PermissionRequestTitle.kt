/*
 * Renders the fixed permission request heading in the theme's primary text colour, at 16sp and
 * medium weight.
 */
package cn.cylemex.customui.permission

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import cn.cylemex.theme.AppTheme

/**
 * 权限申请弹窗标题
 */
internal object PermissionRequestTitle {
  /**
   * As an invoke operator on an object, it is called as PermissionRequestTitle().
   */
  @Composable
  operator fun invoke() {
      Text(
          text = "权限申请",
          color = AppTheme.textPrimary,
          fontSize = 16.sp,
          fontWeight = FontWeight.Medium,
      )
  }
}
