package cn.cylemex.core.config

/**
 * 底部导航 Tab 配置模型
 * 定义了单个标签在 UI 和路由层面的基础数据结构。
 *
 * @property title 标签显示的文本标题
 * @property icon 标签显示的图标标识符
 * @property router 路由路径，用于定位目标页面
 * @property params 传递给目标页面的参数集合
 * @property statusBarStyle 当该标签被选中时，系统状态栏的期望样式
 */
data class TabConfig(
    val title: String,
    val icon: String,
    val router: String,
    val params: Map<String, Any> = emptyMap(),
    val statusBarStyle: String?
)
