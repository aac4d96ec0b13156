/*
 * Builds the about-app screen in Compose: a Scaffold with a titled top bar that forwards onBack,
 * and a body drawn by AboutAppPaddingContent. InfoItem is a full-width row with a label above a
 * value, coloured from getAppTheme(). The JvmName fixes the Java class name of these top-level
 * functions as AboutAppActivityKt.
 */
@file:JvmName("AboutAppActivityKt")

package cn.cylemex.user.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.cylemex.customui.component.CommonTopAppBar
import cn.cylemex.theme.getAppTheme

/**
 * 关于应用内容区
 * @param onBack 返回回调
 */
@Composable
fun AboutAppScreen(
    onBack: () -> Unit,
) {

    Scaffold(
        topBar = {
            CommonTopAppBar(
                title = "关于我们",
                onBack = onBack,
            )
        }
    ) {
        // it is the Scaffold's inner padding, and passing it on keeps the body from sitting under
        // the top bar.
        AboutAppPaddingContent(it)
    }

}

/**
 * 标签展示底座
 */
@Composable
internal fun InfoItem(
    label: String,
    value: String,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(getAppTheme().surface)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = label,
            color = getAppTheme().textTertiary,
            fontSize = 14.sp,
        )
        // The 4dp gap separates the smaller 14sp tertiary label from the 15sp primary value
        // beneath it.
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = value,
            color = getAppTheme().textPrimary,
            fontSize = 15.sp,
        )
    }
}
