package cn.cylemex.user.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.cylemex.theme.getAppTheme
import cn.cylemex.user.R

@Composable
fun AboutAppPaddingContent(paddingValues: PaddingValues) {
    // Modifier order matters here. Padding comes before background, so the insets stay uncoloured
    // and the theme background starts inside them. Background comes before verticalScroll, so the
    // colour fills the viewport and does not scroll with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .background(getAppTheme().background)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 40 dp top gap is matched by the one below the version line, which frames the header
        // block.
        Spacer(Modifier.height(40.dp))

        // App 图标
        Image(
            painter = painterResource(id = R.drawable.ic_drcy_logo),
            contentDescription = null,
            modifier = Modifier.size(80.dp)
        )
        Spacer(Modifier.height(16.dp))
        // Title and version step down from 18 sp primary to 14 sp tertiary, so the version reads
        // as secondary.
        Text(
            text = "示例资讯",
            color = getAppTheme().textPrimary,
            fontSize = 18.sp
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = "版本 1.0.0",
            color = getAppTheme().textTertiary,
            fontSize = 14.sp
        )
        Spacer(Modifier.height(40.dp))

        // 简介
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(getAppTheme().surface)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
                ) {
            Text(text = "简介", color = getAppTheme().textPrimary, fontSize = 16.sp)
            Spacer(Modifier.height(8.dp))
            // A line height of 22 sp on 14 sp text gives the wrapping intro paragraph extra
            // leading. Other texts keep their default.
            Text(
                text = "示例资讯是一款综合性的新闻资讯客户端，为用户提供本地新闻、政务服务、便民信息等内容。",
                color = getAppTheme().textSecondary,
                fontSize = 14.sp,
                lineHeight = 22.sp
            )
        }
        // 12 dp gaps on each side keep the three InfoItem calls apart from the two surface cards.
        Spacer(Modifier.height(12.dp))

        // 联系信息
        InfoItem("客服邮箱", "service@news.example")
        InfoItem("官方网站", "https://www.news.example")
        InfoItem("微信公众号", "示例资讯")
        Spacer(Modifier.height(12.dp))
        // 备案信息
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(getAppTheme().surface)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = "备案信息", color = getAppTheme().textPrimary, fontSize = 16.sp)
            Spacer(Modifier.height(8.dp))
            // The two filing lines have no Spacer between them, so they stack directly under the
            // heading's 8 dp gap.
            Text(
                text = "ICP备案号：",
                color = getAppTheme().textSecondary,
                fontSize = 14.sp,
            )
            Text(
                text = "互联网新闻信息服务许可证编号：",
                color = getAppTheme().textSecondary,
                fontSize = 14.sp,
            )
        }

        Spacer(Modifier.weight(1f))

        // 底部版权
        Text(
            text = "Copyright © 2024 示例资讯\nAll Rights Reserved",
            color = getAppTheme().textTertiary,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(bottom = 20.dp)
        )
    }
}
