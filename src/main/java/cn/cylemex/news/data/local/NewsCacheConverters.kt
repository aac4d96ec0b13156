/*
 * Room type converters that turn a list of NewsInfoEntity into Gson JSON text and back, so a whole
 * news list can be stored in one column.
 */
package cn.cylemex.news.data.local

import androidx.room.TypeConverter
import cn.cylemex.news.data.module.NewsInfoEntity
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken

class NewsCacheConverters {

    companion object {

        @JvmStatic
        @TypeConverter
        fun fromJson(json: String): List<NewsInfoEntity> {
            return try {
                // The elvis fallback covers Gson returning null rather than a list.
                GsonUtils.fromJson(
                    json,
                    object : TypeToken<List<NewsInfoEntity>>() {}.type
                ) ?: emptyList()
            } catch (e: Exception) {
                // Malformed or mismatched JSON gives an empty list, so a bad cached value reads as
                // no news instead of failing the query.
                emptyList()
            }
        }

        @JvmStatic
        @TypeConverter
        fun toJson(list: List<NewsInfoEntity>): String {
            return GsonUtils.toJson(list)
        }
    }
}
