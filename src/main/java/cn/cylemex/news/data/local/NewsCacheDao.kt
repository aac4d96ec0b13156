/*
 * Room DAO over two tables: news_cache, whose rows are looked up by channel, page and page size,
 * and channel_cache, which holds the home channel list. Single-row reads return null when nothing
 * matches. Both inserts use REPLACE, so a row whose primary key already exists is overwritten.
 * clearExpired takes an absolute cutoff rather than an age: with a cutoff of 1000, a row with
 * cacheTime 999 is deleted and one with 1000 is kept.
 */
package cn.cylemex.news.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * getCache also matches pageSize, so a page cached with size 20 is not found by a request for size
 * 10. getChannelCache defaults to the same fixed id that ChannelCacheEntity uses.
 */
@Dao
interface NewsCacheDao {

    /** 查询指定频道+页码的缓存（新闻列表） */
    @Query("SELECT * FROM news_cache WHERE channelId = :channelId AND page = :page AND pageSize = :pageSize LIMIT 1")
    suspend fun getCache(channelId: Long, page: Int, pageSize: Int): NewsCacheEntity?

    /** 获取指定频道的所有缓存 */
    @Query("SELECT * FROM news_cache WHERE channelId = :channelId ORDER BY page ASC")
    suspend fun getAllCacheByChannel(channelId: Long): List<NewsCacheEntity>

    /** 插入或更新缓存 */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(cache: NewsCacheEntity)

    /** 删除指定频道+页码的缓存 */
    @Query("DELETE FROM news_cache WHERE channelId = :channelId AND page = :page AND pageSize = :pageSize")
    suspend fun deleteCache(channelId: Long, page: Int, pageSize: Int)

    /** 删除指定频道的所有缓存 */
    @Query("DELETE FROM news_cache WHERE channelId = :channelId")
    suspend fun deleteByChannel(channelId: Long)

    /** 清理过期缓存（超过指定时间） */
    @Query("DELETE FROM news_cache WHERE cacheTime < :expireTime")
    suspend fun clearExpired(expireTime: Long)

    /** 清空所有新闻缓存 */
    @Query("DELETE FROM news_cache")
    suspend fun clearAll()

    // ── 栏目缓存 ──────────────────────────────────────────

    /** 查询栏目列表缓存 */
    @Query("SELECT * FROM channel_cache WHERE id = :id LIMIT 1")
    suspend fun getChannelCache(id: String = "home_channels"): ChannelCacheEntity?

    /** 插入或更新栏目列表缓存 */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChannelCache(cache: ChannelCacheEntity)

    /** 清空栏目列表缓存 */
    @Query("DELETE FROM channel_cache")
    suspend fun clearChannelCache()
}
