/*
 * Stacks the app logo image above a slogan line in a horizontally centered column. Fixed spacers
 * around both pieces set the vertical spacing of the block.
 */
package cn.cylemex.user.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cn.cylemex.user.R
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.cylemex.theme.appTheme

/**
 * 应用Logo组件
 */
@Composable
fun LogoComponent() {
    // The block's height is 16 dp of padding on each side plus 25 + 48 + 10 dp, the text height
    // and 24 dp. Column items are laid out from the top.
    Column(
        modifier = Modifier.padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Logo图标
        Spacer(Modifier.height(25.dp))
        // FillHeight scales the drawable so that its height fills the 48 dp, and its width follows
        // the image's aspect ratio.
        Image(
            painterResource(R.drawable.login_logo),
            contentDescription = "登录logo",
            modifier = Modifier.height(48.dp),
            contentScale = ContentScale.FillHeight
        )

        Spacer(Modifier.height(10.dp))

        // 应用标语
        Text(
            text = "一 数据驱动发展，融合开创未来 一",
            color = appTheme.textPrimary,
            fontSize = 14.sp
        )
        // This trailing spacer leaves 24 dp between the slogan and whatever is placed below this
        // component.
        Spacer(Modifier.height(24.dp))
    }
}
