/*
 * Holds one channel-settings response as three lists: fixed, selected and optional channels.
 */
package cn.cylemex.news.data.module

import androidx.annotation.Keep

@Keep
data class NewsChannelDataEntity(
    val orderFixVoList: List<NewsChannelEntity>,//固定栏目
    val orderVoList: List<NewsChannelEntity>,//已选栏目
    val orderNoVoList: List<NewsChannelEntity>,//可选栏目
)
