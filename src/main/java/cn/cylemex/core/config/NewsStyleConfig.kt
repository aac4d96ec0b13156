package cn.cylemex.core.config

import androidx.annotation.Keep
import cn.cylemex.core.data.model.AppConfigEntity

/**
 * 资讯样式配置类
 * 定义资讯列表与详情页的展示规则。
 * 支持与 AppConfigEntity 进行合并，使远程配置能够调整阅读数显示、热点布局等细节。
 */
@Keep
data class NewsStyleConfig(
    // --- 列表项样式配置 ---
    // 是否显示 Item 的图标
    val showItemIconFlag: Boolean = false,
    
    // 是否在列表 Item 中显示阅读量数字
    val showItemReadNumberFlag: Boolean = false,
    
    // 是否在纯文本资讯中显示阅读量
    val showOnlyTextReadNumberFlag: Boolean = false,
    
    // 是否将单张图片放置在左侧
    val singleImageInLeftFlag: Boolean = false,
    
    // --- 详情页交互配置 ---
    // 详情页是否显示阅读量
    val detailReadNumberShowFlag: Boolean = true,
    
    // --- 特殊布局配置 ---
    // 是否显示热点布局
    val showHotLayoutFlag: Boolean = true
) {
    /**
     * 伴生对象：用于合并本地配置与远程动态配置
     * 远程未提供的字段保持本地已有值。
     */
    companion object {
        /**
         * 合并远程下发的实体配置
         * @param local 本地配置，为空时使用默认值。
         * @param remote 远程下发的应用配置实体。
         * @return 合并后的最终样式配置。
         */
        fun merge(local: NewsStyleConfig?, remote: AppConfigEntity?): NewsStyleConfig {
            // 如果本地配置为空，则从默认值开始
            val current = local ?: NewsStyleConfig()
            
            // 如果没有远程数据，直接返回当前配置
            if (remote == null) return current
            
            // 只有当远程配置字段不为 null 时，才更新当前值
            return NewsStyleConfig(
                showItemIconFlag = current.showItemIconFlag,
                showItemReadNumberFlag = current.showItemReadNumberFlag,
                showOnlyTextReadNumberFlag = current.showOnlyTextReadNumberFlag,
                singleImageInLeftFlag = current.singleImageInLeftFlag,
                
                // 使用 Elvis 操作符：优先取远程值，否则保持当前已有值
                detailReadNumberShowFlag = remote.detailReadNumberFlag 
                    ?: current.detailReadNumberShowFlag,
                    
                showHotLayoutFlag = remote.showHotLayout 
                    ?: current.showHotLayoutFlag
            )
        }
    }
}
