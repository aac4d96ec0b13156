/*
 * Embeds an AgentWeb-driven web page in Compose by hosting a WebViewContainer inside AndroidView.
 * The factory creates the container and records it in a remembered one-slot array. The update
 * callback builds AgentWeb into that container only once, using the view's tag both as the
 * "already built" marker and as the place the instance is kept. When the composable leaves
 * composition, the DisposableEffect reads the tag back, destroys the instance and clears the tag.
 */
package cn.cylemex.news.ui.component.web

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.just.agentweb.AgentWeb

/**
 * Composable 版本的 AgentWeb 集成
 *
 * 使用示例：
 * ```
 * @Composable
 * fun MyWebScreen() {
 *     AgentWebCompose(
 *         url = "https://web.example",
 *         modifier = Modifier.fillMaxWidth(),
 *         onReady = { agentWeb -> Log.d("Web", "Ready: $agentWeb") }
 *     )
 * }
 * ```
 */
@Composable
fun AgentWebCompose(
    url: String,
    modifier: Modifier = Modifier,
    onReady: (AgentWeb) -> Unit = {}
) {
    val context = LocalContext.current
    // AgentWeb.with needs an activity, so a host context that is not a ComponentActivity throws
    // during composition instead of rendering.
    val activity = context as? ComponentActivity
        ?: throw IllegalArgumentException("Context must be ComponentActivity")
    // A plain array rather than Compose state survives recompositions without triggering them, and
    // it is the only link from onDispose to the view created in the factory.
    val containerHolder = remember { arrayOfNulls<WebViewContainer>(1) }

    // 使用 AndroidView 包装 AgentWeb
    AndroidView(
        modifier = modifier,
        factory = { androidContext ->
            createWebViewContainer(androidContext).also { containerHolder[0] = it }
        },
        update = { frameLayout ->
            configureAgentWeb(
                activity = activity,
                initUrl = url,
                onReady = onReady,
                frameLayout = frameLayout
            )
        }
    )

    // 清理资源
    DisposableEffect(Unit) {
        // The Unit key means this runs once, when the composable leaves composition, not on
        // recomposition.
        onDispose {
            // 清理 AgentWeb 资源
            val parent = containerHolder[0]
            parent?.let { container ->
                val agentWeb = container.tag as? AgentWeb
                agentWeb?.destroy()
                // With the tag cleared, a later update on the same container would pass the tag
                // check and build a fresh AgentWeb.
                container.tag = null
            }
        }
    }
}

/**
 * 创建 WebView 容器
 */
private fun createWebViewContainer(context: Context): WebViewContainer {
    return WebViewContainer(context).apply {
        // A generated id keeps the container distinct from other views in the hierarchy.
        id = View.generateViewId()
    }
}

/**
 * 配置 AgentWeb
 */
private fun configureAgentWeb(
    activity: ComponentActivity,
    initUrl: String,
    onReady: (AgentWeb) -> Unit,
    frameLayout: WebViewContainer
) {
    // 避免重复初始化
    if (frameLayout.tag != null) return

    // This line is reached only while the tag is null. A url that changes on a later recomposition
    // returns at the check above and loads nothing new.
    val agentWeb = AgentWeb.with(activity)
        .setAgentWebParent(frameLayout, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ))
        .useDefaultIndicator()
        .setWebViewClient(null)
        .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
        .createAgentWeb()
        .ready()
        .go(initUrl)

    // 配置 WebView 设置
    agentWeb.webCreator.webView.settings.apply {
        setUseWideViewPort(true)
        setLoadWithOverviewMode(true)
        setBuiltInZoomControls(false)
        setSupportZoom(false)
        setDisplayZoomControls(false)
        setGeolocationEnabled(false)
    }

    // 保存 AgentWeb 引用
    frameLayout.tag = agentWeb

    // The tag is set before this callback, so onReady runs once per container.
    onReady(agentWeb)
}
