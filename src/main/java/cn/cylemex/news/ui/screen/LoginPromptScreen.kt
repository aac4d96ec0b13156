/*
 * Fills its space with a centred prompt and a red button that opens the login route through
 * ARouter; the button's content comes from loginButtonText.
 */
package cn.cylemex.news.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.primaryRed
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 登录提示页：未登录时代替“我的”类栏目内容，点击按钮跳转登录
 */
@Composable
fun LoginPromptScreen(modifier: Modifier = Modifier) {
    // Both arrangement and alignment are centred, so the text and button sit in the middle of the
    // available area.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = "登录后查看", color = appTheme.textTertiary, fontSize = 15.sp)
        Spacer(modifier = Modifier.height(16.dp))
        // The button only starts navigation and keeps no login state, so swapping this prompt out
        // after login is left to whatever shows it.
        Button(
            onClick = { ARouter.getInstance().build("/user/login_home").navigation() },
            colors = ButtonDefaults.buttonColors(containerColor = primaryRed),
            content = loginButtonText
        )
    }
}
