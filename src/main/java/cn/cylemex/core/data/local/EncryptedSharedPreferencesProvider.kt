/*
 * Opens an EncryptedSharedPreferences file named by key, encrypting preference names with
 * AES256-SIV and values with AES256-GCM under an AES256-GCM master key; each provide call rebuilds
 * the master key and opens the file again.
 */
package cn.cylemex.core.data.local

import android.content.Context

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

class EncryptedSharedPreferencesProvider(
    private val context: Context,
    private val key: String,
) {
    fun provide(): EncryptedSharedPreferences {
        val masterKey =
            MasterKey.Builder(context)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()

        return EncryptedSharedPreferences.create(
            context,
            key,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        ) as EncryptedSharedPreferences
    }
}
