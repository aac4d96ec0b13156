/*
 * Keeps the user's theme and onboarding settings in a Preferences DataStore and publishes them as
 * a flow. Each setter writes one key in its own edit transaction. DataStore then emits a new
 * snapshot, which the userData mapping turns into a fresh UserConfigData, so callers see writes
 * through the flow rather than through a return value. Reads and writes stay consistent because
 * both go through the companion keys.
 */
package cn.cylemex.core.data.repository

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import cn.cylemex.core.config.DarkThemeConfig
import cn.cylemex.core.config.ThemeBrand
import cn.cylemex.core.config.UserConfigData

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class UserConfigDataRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
) : UserConfigDataRepository {
    // Define dataStore inside the implementation
    private val dataStore: DataStore<Preferences> = context.userDataStore

    /**
     * A missing key falls back to a default: theme brand DEFAULT, dark theme FOLLOW_SYSTEM, and
     * false for both booleans. Enum valueOf throws IllegalArgumentException when a stored string
     * matches no constant, which ends the flow with that exception.
     */
    override val userData: Flow<UserConfigData> = dataStore.data
        .map {
            UserConfigData(
                themeBrand = ThemeBrand.valueOf(
                    it[THEME_BRAND] ?: ThemeBrand.DEFAULT.name,
                ),
                darkThemeConfig = DarkThemeConfig.valueOf(
                    it[DARK_THEME_CONFIG] ?: DarkThemeConfig.FOLLOW_SYSTEM.name,
                ),
                useDynamicColor = it[USE_DYNAMIC_COLOR] ?: false,
                shouldHideOnboarding = it[SHOULD_HIDE_ONBOARDING] ?: false,
            )
        }

    /**
     * The enum is stored by its name, so renaming a constant makes values already on disk
     * unreadable by the valueOf mapping above.
     */
    override suspend fun setDarkThemeConfig(darkThemeConfig: DarkThemeConfig) {
        dataStore.edit {
            it[DARK_THEME_CONFIG] = darkThemeConfig.name
        }
    }

    override suspend fun setDynamicColorPreference(useDynamicColor: Boolean) {
        dataStore.edit {
            it[USE_DYNAMIC_COLOR] = useDynamicColor
        }
    }

    override suspend fun setShouldHideOnboarding(shouldHideOnboarding: Boolean) {
        dataStore.edit {
            it[SHOULD_HIDE_ONBOARDING] = shouldHideOnboarding
        }
    }

    override suspend fun setThemeBrand(themeBrand: ThemeBrand) {
        dataStore.edit {
            it[THEME_BRAND] = themeBrand.name
        }
    }

    companion object {

        /**
         * These key strings are the identifiers saved on disk. Changing one leaves earlier values
         * under the old name, and reads then fall back to defaults.
         */
        val THEME_BRAND = stringPreferencesKey("theme_brand")
        val DARK_THEME_CONFIG = stringPreferencesKey("dark_theme_config")
        val USE_DYNAMIC_COLOR = booleanPreferencesKey("use_dynamic_color")
        val SHOULD_HIDE_ONBOARDING = booleanPreferencesKey("should_hide_onboarding")
    }
}
