/*
 * Keeps a newest-first list of at most 10 search keywords as a JSON string array in encrypted
 * shared preferences named search_history. Each change reads the whole list through
 * getSearchHistory, edits it in memory and writes it back with apply. Exceptions are swallowed.
 */
package cn.cylemex.news.data.local

import android.content.Context
import cn.cylemex.core.data.local.EncryptedSharedPreferencesProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SearchLocalDataSource(context: Context) {

    // 使用通用 EncryptedSharedPreferencesProvider 获取 SharedPreferences
    private val sharedPreferences by lazy {
        EncryptedSharedPreferencesProvider(context, "search_history").provide()
    }

    /**
     * 清空搜索历史
     */
    fun clearSearchHistory() {
        // Stores an empty JSON array instead of removing the key, so later reads parse to an empty
        // list.
        sharedPreferences.edit().putString(KEY_SEARCH_HISTORY, "[]").apply()
    }

    /**
     * 删除单个历史记录
     */
    fun removeHistoryItem(keyword: String) {
        try {
            val currentHistory = getSearchHistory().toMutableList()
            currentHistory.remove(keyword)
            sharedPreferences.edit().putString(KEY_SEARCH_HISTORY, Gson().toJson(currentHistory)).apply()
        } catch (e: Exception) {
        }
    }

    /**
     * 获取搜索历史
     */
    fun getSearchHistory(): List<String> {
        return try {
            val json = sharedPreferences.getString(KEY_SEARCH_HISTORY, "[]")
            // A stored JSON null parses to null, which becomes an empty list.
            Gson().fromJson(json, object : TypeToken<List<String>>() {}.type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * 保存搜索记录
     */
    fun saveSearchHistory(keyword: String) {
        try {
            val currentHistory = getSearchHistory().toMutableList()

            // 检查是否已存在，如果存在则移除旧的
            currentHistory.remove(keyword)

            // 添加到开头
            currentHistory.add(0, keyword)

            // 限制数量
            if (currentHistory.size > MAX_HISTORY_SIZE) {
                // Example: 10 stored keywords plus a new one gives 11, so the oldest entry is
                // dropped to leave 10.
                currentHistory.removeAt(currentHistory.lastIndex)
            }

            // 保存到本地
            sharedPreferences.edit().putString(KEY_SEARCH_HISTORY, Gson().toJson(currentHistory)).apply()
        } catch (e: Exception) {
        }
    }

    companion object {
        private const val KEY_SEARCH_HISTORY = "search_history_list"
        private const val MAX_HISTORY_SIZE = 10
    }
}
