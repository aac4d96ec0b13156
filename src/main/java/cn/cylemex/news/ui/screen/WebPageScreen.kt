/*
 * Shows a web page in a Scaffold and exposes native calls to the page's script. The optional title
 * bar has a share icon that passes title, url and thumb to the launcher remembered here, and
 * ShareSection renders that launcher. When AgentWebCompose reports the AgentWeb ready, a
 * JavascriptInterface is added under the script name "mobile". It is built from the host Activity,
 * a listener that returns UserLocalDataSource(context).getUserInfo(), and a weChatCall that drops
 * its first argument and forwards id and path to WxJumpHandler.showMiniProgramConfirm.
 * WxJumpConfirmDialog and ShareSection are composed after the Scaffold, outside its padded
 * content.
 */
package cn.cylemex.news.ui.screen

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cn.cylemex.core.data.local.UserLocalDataSource
import cn.cylemex.customui.component.CommonTopAppBar
import cn.cylemex.customui.share.ShareData
import cn.cylemex.customui.share.ShareSection
import cn.cylemex.customui.share.rememberShareLauncher
import cn.cylemex.news.R
import cn.cylemex.news.ui.component.WxJumpConfirmDialog
import cn.cylemex.news.ui.component.WxJumpHandler
import cn.cylemex.news.ui.component.web.AgentWebCompose
import cn.cylemex.news.utils.js.JavascriptInterface
import cn.cylemex.news.utils.js.WebAndAndroidWorkListener

/**
 * 网页页：标题栏（返回、分享）+ AgentWeb，页面通过 JS 对象 mobile 调用原生（关闭页面、取登录用户、跳转微信小程序、志愿直播等）
 */
@Composable
fun WebPageScreen(
    modifier: Modifier = Modifier,
    url: String,
    title: String,
    showTopBar: Boolean = true,
    thumb: String? = null,
    onBack: () -> Unit,
) {
    // This context is cast to Activity when the bridge is built, so the screen must sit in a
    // context that is itself an Activity; a wrapped context fails that cast.
    val context = LocalContext.current
    val shareLauncher = rememberShareLauncher()
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            if (showTopBar) CommonTopAppBar(title = title, onBack = onBack) {
                Icon(
                    painter = painterResource(R.drawable.ic_share),
                    contentDescription = "分享",
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .size(24.dp)
                        .clickable { shareLauncher.show(ShareData(title, url, null, thumb)) }
                )
            }
        }
    ) { padding ->
        AgentWebCompose(
            url = url,
            modifier = Modifier.fillMaxSize().padding(padding),
            onReady = { agentWeb ->
                agentWeb.jsInterfaceHolder.addJavaObject(
                    "mobile",
                    JavascriptInterface(
                        context as Activity,
                        WebAndAndroidWorkListener { UserLocalDataSource(context).getUserInfo() },
                        weChatCall = { _, id, path -> WxJumpHandler.showMiniProgramConfirm(id, path) }
                    )
                )
            }
        )
    }
    WxJumpConfirmDialog()
    ShareSection(shareLauncher)
}
