/*
 * Room row holding the home channel list serialized into one JSON string.
 */
package cn.cylemex.news.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The fixed default id makes replace-on-insert keep a single row.
 */
@Entity(tableName = "channel_cache")
data class ChannelCacheEntity(
    /** 固定 ID，每次覆盖写入 */
    @PrimaryKey
    val id: String = "home_channels",

    /** 栏目列表 JSON 字符串 */
    val channelsJson: String,

    /** 缓存时间戳 */
    val cacheTime: Long = System.currentTimeMillis()
)
