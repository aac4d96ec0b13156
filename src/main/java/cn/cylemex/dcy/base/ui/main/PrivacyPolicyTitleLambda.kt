package cn.cylemex.dcy.base.ui.main

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import cn.cylemex.theme.appTheme

// 隐私协议弹窗标题
internal val PrivacyPolicyTitleLambda: @Composable () -> Unit = {
    Text(
        text = "隐私协议",
        color = appTheme.textPrimary,
        fontSize = 16.sp
    )
}
