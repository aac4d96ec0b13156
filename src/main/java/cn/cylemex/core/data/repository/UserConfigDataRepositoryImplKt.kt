package cn.cylemex.core.data.repository

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The DataStore instance for user preferences.
 */
internal val Context.userDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "user_config",
)
