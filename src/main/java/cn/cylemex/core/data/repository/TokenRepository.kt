/*
 * Persists the token in private app_prefs SharedPreferences under user_token; assigning null
 * removes the key, and writes apply asynchronously.
 */
package cn.cylemex.core.data.repository

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

class TokenRepository(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
    
    var token: String?
        get() = prefs.getString("user_token", null)
        set(value) = prefs.edit { putString("user_token", value) }
}
