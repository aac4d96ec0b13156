/*
 * Embeds a platform WebView in a channel page that loads the channel's categoryData as a URL, with
 * JavaScript, DOM storage and a default WebViewClient, and destroys the view when Compose releases
 * it.
 */
package cn.cylemex.news.ui.screen

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import cn.cylemex.news.data.module.NewsChannelEntity

/**
 * 网页栏目：在频道页内直接加载 categoryData 中的地址
 */
@Composable
fun WebViewScreen(channel: NewsChannelEntity, modifier: Modifier = Modifier) {
    AndroidView(
        modifier = modifier.fillMaxSize(),
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                // 页面内跳转留在当前 WebView
                webViewClient = WebViewClient()
                // The URL is loaded once in factory; with no update block, a later channel with
                // different categoryData does not reload this view.
                loadUrl(channel.categoryData)
            }
        },
        onRelease = { it.destroy() }
    )
}
