/*
 * Stores a chosen light, dark or system theme in SharedPreferences, applies it as
 * AppCompatDelegate's default night mode and mirrors the resulting dark flag into a Compose state.
 * init must run first: it opens the preferences that the themeMode getter reads, keeps the
 * application context the setter uses to refresh the flag, and applies the saved mode. Setting
 * themeMode saves the value, recomputes the flag, then reapplies the night mode. Composables read
 * the flag through isDarkMode(), so they recompose when it changes.
 */
package cn.cylemex.theme

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

object ThemeManager {

    private const val PREFS_NAME = "theme_prefs"
    private const val KEY_THEME_MODE = "theme_mode"

    enum class ThemeMode(val value: String) {
        SYSTEM("system"),
        LIGHT("light"),
        DARK("dark");

        companion object {
            /**
             * Any string that matches no entry falls back to SYSTEM, so an unknown stored value
             * such as "auto" yields SYSTEM.
             */
            fun fromValue(value: String): ThemeMode {
                return entries.find { it.value == value } ?: SYSTEM
            }
        }
    }

    /**
     * Assigned only in init; reading themeMode or calling isDarkMode(context) before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var prefs: SharedPreferences

    /**
     * Stays null until init; while it is null, the setter saves the mode but leaves the dark flag
     * unchanged.
     */
    private var appContext: Context? = null

    /**
     * Only init and the themeMode setter assign this, so it holds the result as of those calls.
     */
    private val _darkThemeState: MutableState<Boolean> = mutableStateOf(false)
    val darkThemeState: State<Boolean> get() = _darkThemeState

    /**
     * 初始化 ThemeManager，应在 Application.onCreate 中调用。
     */
    fun init(application: Application) {
        prefs = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        appContext = application.applicationContext
        // In SYSTEM mode this captures the configuration at init time; nothing here updates the
        // flag when the system night setting changes later.
        _darkThemeState.value = isDarkMode(application)
        applyThemeMode(themeMode)
    }

    /**
     * 当前主题模式（读取 / 设置）。
     */
    var themeMode: ThemeMode
        get() {
            val value = prefs.getString(KEY_THEME_MODE, ThemeMode.SYSTEM.value)
            return ThemeMode.fromValue(value ?: ThemeMode.SYSTEM.value)
        }
        set(mode) {
            // Setting the current mode again returns here, so there is no write, no state change
            // and no setDefaultNightMode call.
            if (themeMode == mode) return
            // apply() writes to disk asynchronously but updates the in-memory preferences at once,
            // so isDarkMode on the next line already sees the new mode.
            prefs.edit().putString(KEY_THEME_MODE, mode.value).apply()
            appContext?.let { _darkThemeState.value = isDarkMode(it) }
            applyThemeMode(mode)
        }

    /**
     * 是否处于深色模式。
     */
    fun isDarkMode(context: Context): Boolean {
        return when (themeMode) {
            ThemeMode.LIGHT -> false
            ThemeMode.DARK -> true
            ThemeMode.SYSTEM -> {
                // Masks uiMode down to its night bits; only UI_MODE_NIGHT_YES gives true, while
                // NIGHT_NO or UNDEFINED give false.
                val nightModeFlags = context.resources.configuration.uiMode and
                        Configuration.UI_MODE_NIGHT_MASK
                nightModeFlags == Configuration.UI_MODE_NIGHT_YES
            }
        }
    }

    /**
     * 在 Compose 中读取深色模式状态。
     */
    @Composable
    fun isDarkMode(): Boolean {
        // Returns the cached flag instead of recomputing it, so a composable that reads it is
        // recomposed when init or the setter assigns a new value.
        return _darkThemeState.value
    }

    /**
     * 应用主题模式到 AppCompatDelegate。
     */
    private fun applyThemeMode(mode: ThemeMode) {
        val nightMode = when (mode) {
            ThemeMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
            ThemeMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
            ThemeMode.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        AppCompatDelegate.setDefaultNightMode(nightMode)
    }
}
