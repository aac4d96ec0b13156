/*
 * Declares the Room database for the news and channel cache tables and gives out one shared
 * instance; a version change without a migration drops and rebuilds the tables, losing cached
 * data.
 */
package cn.cylemex.news.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Room 本地缓存数据库
 */
@Database(
    entities = [NewsCacheEntity::class, ChannelCacheEntity::class],
    version = 3,
    exportSchema = false
)
abstract class NewsCacheDatabase : RoomDatabase() {

    abstract fun newsCacheDao(): NewsCacheDao

    companion object {
        private const val DB_NAME = "news_cache.db"

        @Volatile
        private var instance: NewsCacheDatabase? = null

        fun getInstance(context: Context): NewsCacheDatabase {
            return instance ?: synchronized(this) {
                // Checked again under the lock so two racing threads cannot each build a database.
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    NewsCacheDatabase::class.java,
                    DB_NAME
                ).fallbackToDestructiveMigration().build().also { instance = it }
            }
        }
    }
}
