/*
 * Splits content advert items by positionType into two JSON lists in a private SharedPreferences
 * file and reads each list back; saveContentAdverts writes both lists, getTopAdverts and
 * getBottomAdverts decode their own key through getAdverts, and clear wipes the file.
 */
package cn.cylemex.core.data.local

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import cn.cylemex.core.data.model.ContentAdvertItem

import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ContentAdvertDataSource @Inject constructor(
    @ApplicationContext context: Context,
) {

    private val gson = Gson()

    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val PREF_NAME = "content_advert"
        private const val KEY_TOP = "content_advert_top"
        private const val KEY_BOTTOM = "content_advert_bottom"
    }

    fun saveContentAdverts(adverts: List<ContentAdvertItem>) {
        LogUtils.d("ContentAdvert", "saveContentAdverts: ${adverts.size} items")
        // Only exact "top" and "bottom" values are kept, so any other positionType is dropped and
        // is not stored under either key.
        val top = adverts.filter { it.positionType == "top" }
        val bottom = adverts.filter { it.positionType == "bottom" }
        LogUtils.d("ContentAdvert", "top: ${top.size}, bottom: ${bottom.size}")
        // Both keys are rewritten in one edit, so each save replaces the old lists, and an empty
        // list is stored as an empty JSON array.
        prefs.edit {
            putString(KEY_TOP, gson.toJson(top))
            putString(KEY_BOTTOM, gson.toJson(bottom))
        }
    }

    fun getTopAdverts(): List<ContentAdvertItem> = getAdverts(KEY_TOP)

    fun getBottomAdverts(): List<ContentAdvertItem> = getAdverts(KEY_BOTTOM)

    fun clear() = prefs.edit().clear().apply()

    private fun getAdverts(key: String): List<ContentAdvertItem> {
        // A missing key, JSON that decodes to null, or JSON that fails to parse all give an empty
        // list.
        val json = prefs.getString(key, null) ?: return emptyList()
        return try {
            // The TypeToken keeps the List element type that erasure would otherwise lose.
            val type = object : TypeToken<List<ContentAdvertItem>>() {}.type
            gson.fromJson(json, type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }
}
