/*
 * Stores the current UserInfo as JSON, plus the wx open id and wx union id, in an encrypted
 * preferences file named user_info_key that is opened lazily on first access. saveUserInfo,
 * setUserInfo and cleanUserInfo all write through setUserInfo, which puts or removes the userInfo
 * entry, and getLocalUserInfo and getUserInfo read it back.
 */
package cn.cylemex.core.data.local

import android.content.Context

import androidx.core.content.edit

import cn.cylemex.core.data.model.UserInfo

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken

class UserLocalDataSource(private val context: Context) {
    private val sharedPreferences by lazy {
        EncryptedSharedPreferencesProvider(context, "user_info_key").provide()
    }

    fun getLocalUserInfo(): UserInfo? = getUserInfo()

    fun setUserInfo(value: UserInfo?) {
        if (value != null) {
            sharedPreferences.edit { putString("userInfo", GsonUtils.toJson(value)) }
        } else {
            sharedPreferences.edit { remove("userInfo") }
        }
    }

    fun getUserInfo(): UserInfo? {
        val userInfo = sharedPreferences.getString("userInfo", null)
        // An absent entry and an empty stored string both return null.
        return if (userInfo.isNullOrEmpty()) {
            null
        } else {
            GsonUtils.fromJson(userInfo, object : TypeToken<UserInfo>() {}.type)
        }
    }

    fun cleanUserInfo() {
        setUserInfo(null)
    }

    fun getWxOpenId(): String? = sharedPreferences.getString("wx_open_id", null)

    fun getWxUnionId(): String? = sharedPreferences.getString("wx_union_id", null)

    fun saveWxOpenId(openId: String) {
        sharedPreferences.edit { putString("wx_open_id", openId) }
    }

    fun saveWxUnionId(unionId: String?) {
        // A null unionId is passed to putString, which SharedPreferences treats the same as
        // removing the key.
        sharedPreferences.edit { putString("wx_union_id", unionId) }
    }

    fun saveUserInfo(data: UserInfo) {
        setUserInfo(data)
    }
}
