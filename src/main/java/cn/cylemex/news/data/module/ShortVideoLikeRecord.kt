package cn.cylemex.news.data.module

import androidx.annotation.Keep

/**
 * 点赞历史记录对象
 */

@Keep
data class ShortVideoLikeRecord(
    // 当前点赞量
    var likeCount: Int ?= 0,
    // 当前用户的点赞类型
    var userLikeType: Int?= 0
)
