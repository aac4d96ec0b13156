package cn.cylemex.user.ui.model

import androidx.annotation.DrawableRes

/** 设置项 */
/**
 * 设置项数据类
 * 用于表示"我的"页面中的设置项
 *
 * @property title 设置项标题
 * @property iconRes 图标资源ID（DrawableRes）
 * @property showIcon 是否显示图标，默认为true
 * @property visible 是否可见，默认为true
 * @property onClick 点击事件回调函数
 */
data class MineSettingItem(
    val title: String,
    @DrawableRes val iconRes: Int,
    val showIcon: Boolean = true,
    val visible: Boolean = true,
    val onClick: () -> Unit
)
