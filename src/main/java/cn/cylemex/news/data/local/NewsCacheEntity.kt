/*
 * Defines one cached news page for a channel as a row of news_cache; pageSize defaults to 20 and
 * cacheTime to the creation time in milliseconds.
 */
package cn.cylemex.news.data.local

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

/**
 * 新闻缓存实体
 */
@Entity(
    tableName = "news_cache",
    indices = [Index(value = ["channelId", "page", "pageSize"], unique = true)]
)
@TypeConverters(NewsCacheConverters::class)
data class NewsCacheEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val channelId: Long,
    val page: Int,
    val pageSize: Int = 20,
    val newsJson: String,  // 新闻列表JSON
    val totalCount: Int = 0,
    val cacheTime: Long = System.currentTimeMillis()
)
