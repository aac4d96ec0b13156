/*
 * Stores one NewsStyleConfig as a JSON string under the key newsStyle in encrypted shared
 * preferences named news_style_config. The property setter writes the JSON or, for null, removes
 * the key, and the getter parses it back.
 */
package cn.cylemex.news.data.local

import android.content.Context
import androidx.core.content.edit
import cn.cylemex.core.config.NewsStyleConfig
import cn.cylemex.core.data.local.EncryptedSharedPreferencesProvider
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken

/**
 * 新闻配置本地数据源
 */
class NewsConfigLocalDataSource(private val context: Context) {

    // 使用通用 EncryptedSharedPreferencesProvider 获取 SharedPreferences
    private val sharedPreferences by lazy {
        EncryptedSharedPreferencesProvider(context, "news_style_config").provide()
    }

    /**
     * 保存新闻样式配置
     */
    fun saveNewsStyleConfig(data: NewsStyleConfig) {
        // Goes through the property setter, so the config is written to preferences as JSON.
        newsStyleConfig = data
    }

    /**
     * 获取新闻样式配置
     */
    var newsStyleConfig : NewsStyleConfig?
        set(value) {
            value?.let { config ->
                sharedPreferences.edit {
                    putString("newsStyle", GsonUtils.toJson(config))
                }
            } ?: run {
                sharedPreferences.edit {
                    remove("newsStyle")
                }
            }
        }
        get() {
            val jsonString = sharedPreferences.getString("newsStyle", null)
            // A missing or empty value returns null without calling the JSON parser.
            if (jsonString.isNullOrEmpty()) return null
            val type = object : TypeToken<NewsStyleConfig>() {}.type
            return GsonUtils.fromJson<NewsStyleConfig>(jsonString, type)
        }
}
