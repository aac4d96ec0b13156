package cn.cylemex.user.ui.model

import androidx.annotation.DrawableRes

/** 服务项 */
/**
 * 服务项目数据类
 * 用于表示"我的"页面中的各个功能入口
 *
 * @property name 服务项名称
 * @property iconRes 图标资源ID（DrawableRes）
 * @property id 服务项唯一标识符，用于路由判断
 * @property params 路由参数（可选），用于传递额外的路由参数
 */
data class MineServiceItem(
    val name: String,
    @DrawableRes val iconRes: Int,
    val id: String,
    val params: Map<String, Any>? = null
)
