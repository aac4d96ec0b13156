package cn.cylemex.news.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class NewsCacheDao_Impl(
  __db: RoomDatabase,
) : NewsCacheDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfNewsCacheEntity: EntityInsertAdapter<NewsCacheEntity>

  private val __insertAdapterOfChannelCacheEntity: EntityInsertAdapter<ChannelCacheEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfNewsCacheEntity = object : EntityInsertAdapter<NewsCacheEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `news_cache` (`id`,`channelId`,`page`,`pageSize`,`newsJson`,`totalCount`,`cacheTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: NewsCacheEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.channelId)
        statement.bindLong(3, entity.page.toLong())
        statement.bindLong(4, entity.pageSize.toLong())
        statement.bindText(5, entity.newsJson)
        statement.bindLong(6, entity.totalCount.toLong())
        statement.bindLong(7, entity.cacheTime)
      }
    }
    this.__insertAdapterOfChannelCacheEntity = object : EntityInsertAdapter<ChannelCacheEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `channel_cache` (`id`,`channelsJson`,`cacheTime`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ChannelCacheEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.channelsJson)
        statement.bindLong(3, entity.cacheTime)
      }
    }
  }

  public override suspend fun insertOrUpdate(cache: NewsCacheEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfNewsCacheEntity.insert(_connection, cache)
  }

  public override suspend fun getCache(
    channelId: Long,
    page: Int,
    pageSize: Int,
  ): NewsCacheEntity? {
    val _sql: String = "SELECT * FROM news_cache WHERE channelId = ? AND page = ? AND pageSize = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, channelId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, page.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, pageSize.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channelId")
        val _columnIndexOfPage: Int = getColumnIndexOrThrow(_stmt, "page")
        val _columnIndexOfPageSize: Int = getColumnIndexOrThrow(_stmt, "pageSize")
        val _columnIndexOfNewsJson: Int = getColumnIndexOrThrow(_stmt, "newsJson")
        val _columnIndexOfTotalCount: Int = getColumnIndexOrThrow(_stmt, "totalCount")
        val _columnIndexOfCacheTime: Int = getColumnIndexOrThrow(_stmt, "cacheTime")
        val _result: NewsCacheEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpChannelId: Long
          _tmpChannelId = _stmt.getLong(_columnIndexOfChannelId)
          val _tmpPage: Int
          _tmpPage = _stmt.getLong(_columnIndexOfPage).toInt()
          val _tmpPageSize: Int
          _tmpPageSize = _stmt.getLong(_columnIndexOfPageSize).toInt()
          val _tmpNewsJson: String
          _tmpNewsJson = _stmt.getText(_columnIndexOfNewsJson)
          val _tmpTotalCount: Int
          _tmpTotalCount = _stmt.getLong(_columnIndexOfTotalCount).toInt()
          val _tmpCacheTime: Long
          _tmpCacheTime = _stmt.getLong(_columnIndexOfCacheTime)
          _result = NewsCacheEntity(_tmpId,_tmpChannelId,_tmpPage,_tmpPageSize,_tmpNewsJson,_tmpTotalCount,_tmpCacheTime)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun clearAll(): Unit {
    val _sql: String = "DELETE FROM news_cache"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteCache(
    channelId: Long,
    page: Int,
    pageSize: Int,
  ): Unit {
    val _sql: String = "DELETE FROM news_cache WHERE channelId = ? AND page = ? AND pageSize = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, channelId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, page.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, pageSize.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun clearExpired(expireTime: Long): Unit {
    val _sql: String = "DELETE FROM news_cache WHERE cacheTime < ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, expireTime)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteByChannel(channelId: Long): Unit {
    val _sql: String = "DELETE FROM news_cache WHERE channelId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, channelId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun insertChannelCache(cache: ChannelCacheEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfChannelCacheEntity.insert(_connection, cache)
  }

  public override suspend fun getChannelCache(id: String): ChannelCacheEntity? {
    val _sql: String = "SELECT * FROM channel_cache WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChannelsJson: Int = getColumnIndexOrThrow(_stmt, "channelsJson")
        val _columnIndexOfCacheTime: Int = getColumnIndexOrThrow(_stmt, "cacheTime")
        val _result: ChannelCacheEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpChannelsJson: String
          _tmpChannelsJson = _stmt.getText(_columnIndexOfChannelsJson)
          val _tmpCacheTime: Long
          _tmpCacheTime = _stmt.getLong(_columnIndexOfCacheTime)
          _result = ChannelCacheEntity(_tmpId,_tmpChannelsJson,_tmpCacheTime)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun clearChannelCache(): Unit {
    val _sql: String = "DELETE FROM channel_cache"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllCacheByChannel(channelId: Long): List<NewsCacheEntity> {
    val _sql: String = "SELECT * FROM news_cache WHERE channelId = ? ORDER BY page ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, channelId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channelId")
        val _columnIndexOfPage: Int = getColumnIndexOrThrow(_stmt, "page")
        val _columnIndexOfPageSize: Int = getColumnIndexOrThrow(_stmt, "pageSize")
        val _columnIndexOfNewsJson: Int = getColumnIndexOrThrow(_stmt, "newsJson")
        val _columnIndexOfTotalCount: Int = getColumnIndexOrThrow(_stmt, "totalCount")
        val _columnIndexOfCacheTime: Int = getColumnIndexOrThrow(_stmt, "cacheTime")
        val _result: MutableList<NewsCacheEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: NewsCacheEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpChannelId: Long
          _tmpChannelId = _stmt.getLong(_columnIndexOfChannelId)
          val _tmpPage: Int
          _tmpPage = _stmt.getLong(_columnIndexOfPage).toInt()
          val _tmpPageSize: Int
          _tmpPageSize = _stmt.getLong(_columnIndexOfPageSize).toInt()
          val _tmpNewsJson: String
          _tmpNewsJson = _stmt.getText(_columnIndexOfNewsJson)
          val _tmpTotalCount: Int
          _tmpTotalCount = _stmt.getLong(_columnIndexOfTotalCount).toInt()
          val _tmpCacheTime: Long
          _tmpCacheTime = _stmt.getLong(_columnIndexOfCacheTime)
          _item = NewsCacheEntity(_tmpId,_tmpChannelId,_tmpPage,_tmpPageSize,_tmpNewsJson,_tmpTotalCount,_tmpCacheTime)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
