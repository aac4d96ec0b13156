/*
 * Holds three shared composable lambdas as static fields: a row-scoped submit label in the theme's
 * surface colour at 16sp, and two parameterless hint texts in the tertiary colour at 14sp, one for
 * an opinion field and one for a phone field.
 */
package cn.cylemex.user.ui.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import cn.cylemex.theme.appTheme

object ComposableSingletonsSecurityReportActivityKt {
    @JvmField
    val `submitLabel` : @Composable RowScope.() -> Unit = {
        Text(
            "提交",
            color = appTheme.surface,
            fontSize = 16.sp,
        )
    }

    /**
     * The text asks for at least 15 characters, but this lambda only renders the hint and checks
     * no input length.
     */
    @JvmField
    val `opinionHintLabel` : @Composable () -> Unit = {
        Text(
            "请输入15字以上的意见",
            color = appTheme.textTertiary,
            fontSize = 14.sp
        )
    }

    @JvmField
    val `phoneHintLabel` : @Composable () -> Unit = {
        Text(
            "请输入联系电话",
            color = appTheme.textTertiary,
            fontSize = 14.sp
        )
    }

}
