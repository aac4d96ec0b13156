package cn.cylemex.news.ui.component.web

import android.content.Context
import android.widget.FrameLayout

/**
 * 网页容器：承载 WebView 的父布局，tag 中保存其 AgentWeb 实例
 */
class WebViewContainer(context: Context) : FrameLayout(context)
