package cn.cylemex.dcy.base.ui.tabs

// 动态 Tab 数据类
data class DynamicBottomNavItem(
    val baseRoute: String,
    val params: Map<String, Any>?,
    val iconResId: Int,
    val title: String,
    val statusBarStyle: String?
)
