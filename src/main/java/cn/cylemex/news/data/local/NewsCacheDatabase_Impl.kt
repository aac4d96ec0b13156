/*
 * Implements the Room database for the news cache at schema version 3, with two tables: news_cache
 * holds one JSON page of news per channel, page and page size, and channel_cache holds channel
 * JSON keyed by a text id. Room calls createOpenDelegate to get the callbacks that create, drop
 * and validate these tables when a connection opens or migrates. onOpen then starts the
 * invalidation tracker built over the same two table names. The DAO is built lazily against this
 * database.
 */
package cn.cylemex.news.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import kotlin.Lazy
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class NewsCacheDatabase_Impl : NewsCacheDatabase() {
  /**
   * Created once, on the first call to newsCacheDao, and shared by every later caller.
   */
  private val _newsCacheDao: Lazy<NewsCacheDao> = lazy {
    NewsCacheDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first hash string is the same value that createAllTables records in room_master_table.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(3,
        "6f0714ca086182a7bec4e556370506fd", "0492767f27a8473eda6e745255f39835") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `news_cache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channelId` INTEGER NOT NULL, `page` INTEGER NOT NULL, `pageSize` INTEGER NOT NULL, `newsJson` TEXT NOT NULL, `totalCount` INTEGER NOT NULL, `cacheTime` INTEGER NOT NULL)")
        // Allows only one row per channelId, page and pageSize combination, so the same page
        // fetched with a different page size is stored as a separate row.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_news_cache_channelId_page_pageSize` ON `news_cache` (`channelId`, `page`, `pageSize`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `channel_cache` (`id` TEXT NOT NULL, `channelsJson` TEXT NOT NULL, `cacheTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Records the delegate's first hash, replacing any earlier row with this id so the table
        // keeps a single entry.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6f0714ca086182a7bec4e556370506fd')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Drops only the two data tables and leaves room_master_table in place.
        connection.execSQL("DROP TABLE IF EXISTS `news_cache`")
        connection.execSQL("DROP TABLE IF EXISTS `channel_cache`")
      }

      public override fun onCreate(connection: SQLiteConnection): Unit {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        // Removes Room's full-text sync triggers before migrations run; neither table here is
        // declared as a full-text table.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection): Unit {
      }

      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        // Builds the expected shape of news_cache for comparison with the table on disk; in each
        // TableInfo.Column the fourth argument is the primary-key position, so id is 1 and every
        // other column is 0.
        val _columnsNewsCache: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNewsCache.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsNewsCache.put("channelId", TableInfo.Column("channelId", "INTEGER", true, 0, null, 1))
        _columnsNewsCache.put("page", TableInfo.Column("page", "INTEGER", true, 0, null, 1))
        _columnsNewsCache.put("pageSize", TableInfo.Column("pageSize", "INTEGER", true, 0, null, 1))
        _columnsNewsCache.put("newsJson", TableInfo.Column("newsJson", "TEXT", true, 0, null, 1))
        _columnsNewsCache.put("totalCount", TableInfo.Column("totalCount", "INTEGER", true, 0, null, 1))
        _columnsNewsCache.put("cacheTime", TableInfo.Column("cacheTime", "INTEGER", true, 0, null, 1))
        val _foreignKeysNewsCache: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNewsCache: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesNewsCache.add(TableInfo.Index("index_news_cache_channelId_page_pageSize", true,
            listOf("channelId", "page", "pageSize"), listOf("ASC", "ASC", "ASC")))
        val _infoNewsCache: TableInfo = TableInfo("news_cache", _columnsNewsCache,
            _foreignKeysNewsCache, _indicesNewsCache)
        val _existingNewsCache: TableInfo = read(connection, "news_cache")
        // On any mismatch, validation fails at once with an Expected/Found message, so
        // channel_cache is not checked in that case.
        if (!_infoNewsCache.equals(_existingNewsCache)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |news_cache(cn.cylemex.news.data.local.NewsCacheEntity).
              | Expected:
              |""".trimMargin() + _infoNewsCache + """
              |
              | Found:
              |""".trimMargin() + _existingNewsCache)
        }
        // channel_cache has a text primary key and no indices, so its expected index set stays
        // empty.
        val _columnsChannelCache: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsChannelCache.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsChannelCache.put("channelsJson", TableInfo.Column("channelsJson", "TEXT", true, 0,
            null, 1))
        _columnsChannelCache.put("cacheTime", TableInfo.Column("cacheTime", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysChannelCache: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesChannelCache: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoChannelCache: TableInfo = TableInfo("channel_cache", _columnsChannelCache,
            _foreignKeysChannelCache, _indicesChannelCache)
        val _existingChannelCache: TableInfo = read(connection, "channel_cache")
        if (!_infoChannelCache.equals(_existingChannelCache)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |channel_cache(cn.cylemex.news.data.local.ChannelCacheEntity).
              | Expected:
              |""".trimMargin() + _infoChannelCache + """
              |
              | Found:
              |""".trimMargin() + _existingChannelCache)
        }
        // Reached only when both tables match.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // No shadow tables or views exist, so both maps stay empty and only the two real tables are
    // tracked.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "news_cache", "channel_cache")
  }

  public override fun clearAllTables() {
    // Deletes the rows of both tables and keeps their schema.
    super.performClear(false, "news_cache", "channel_cache")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Registers only the DAO; the list of converters it needs comes from NewsCacheDao_Impl.
    _typeConvertersMap.put(NewsCacheDao::class, NewsCacheDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // No auto-migration specs or auto migrations are declared here, so both collections are
    // returned empty.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun newsCacheDao(): NewsCacheDao = _newsCacheDao.value
}
