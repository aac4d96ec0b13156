/*
 * Stores app-wide settings in an encrypted preferences file named app_infos. Every property reads
 * or writes the preferences directly, with no in-memory copy. appBaseInfo bundles seven keys into
 * one object, and several single properties read those same keys, so setting appBaseInfo also
 * changes siteId, regionId, the agreement links and extData. initFirst marks the agreement as
 * accepted and then stores the device id.
 */
package cn.cylemex.core.data.local

import android.content.Context
import androidx.core.content.edit
import cn.cylemex.core.data.model.AppBaseInfo
import cn.cylemex.core.data.model.AppConfigEntity
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils

/**
 * 应用级全局信息封装
 */
class AppInfoManager(private val context: Context) : AppInfoDataSource {

    /**
     * Lazy, so the file is opened only when a property is first used, not when the manager is
     * built.
     */
    private val sharedPreferences by lazy {
        EncryptedSharedPreferencesProvider(context, "app_infos").provide()
    }

    override var appBaseInfo: AppBaseInfo?
        get() {
            val userAgreement = sharedPreferences.getString("userAgreement", null)
            val privacyAgreement = sharedPreferences.getString("privacyAgreement", null)
            val ext = sharedPreferences.getString("ext", null)
            val siteId = sharedPreferences.getLong("siteId", 0L)
            val regionId = sharedPreferences.getLong("regionId", 0L)
            val agreementVersion = sharedPreferences.getInt("agreementVersion", 0)
            val startAgreementUrl = sharedPreferences.getString("startAgreementUrl", null)
            // Both ids must be nonzero. For example, siteId 12 with regionId 0 gives null, even if
            // the agreement strings are stored.
            return if (siteId != 0L && regionId != 0L) {
                AppBaseInfo(
                    userAgreement = userAgreement,
                    privacyAgreement = privacyAgreement,
                    ext = ext,
                    siteId = siteId,
                    regionId = regionId,
                    agreementVersion = agreementVersion,
                    startAgreementUrl = startAgreementUrl
                )
            } else {
                null
            }
        }
        set(value) {
            if (value != null) {
                // commit = false makes the write go through apply, which writes to disk
                // asynchronously while the in-memory values update at once.
                sharedPreferences.edit(commit = false) {
                    putString("userAgreement", value.userAgreement)
                    putString("privacyAgreement", value.privacyAgreement)
                    putString("ext", value.ext)
                    putLong("siteId", value.siteId)
                    putLong("regionId", value.regionId)
                    // A null agreementVersion is stored as 0, the same default the getter uses for
                    // a missing key.
                    putInt("agreementVersion", value.agreementVersion ?: 0)
                    putString("startAgreementUrl", value.startAgreementUrl)
                }
            } else {
                // Null removes all seven keys. The getter then returns null, because siteId and
                // regionId read back as 0.
                sharedPreferences.edit(commit = false) {
                    run {
                        remove("userAgreement")
                        remove("privacyAgreement")
                        remove("ext")
                        remove("siteId")
                        remove("regionId")
                        remove("agreementVersion")
                        remove("startAgreementUrl")
                    }
                }
            }
        }


    /**
     * A missing id reads as an empty string, not null.
     */
    override var deviceId: String?
        get() = sharedPreferences.getString("deviceId", "")
        set(value) {
            sharedPreferences.edit { putString("deviceId", value) }
        }

    /**
     * Parsed from the ext JSON on every access; a null or empty ext gives null.
     */
    override val extData: AppConfigEntity?
        get() = if (appBaseInfo?.ext.isNullOrEmpty()) null else GsonUtils.fromJson(
            appBaseInfo?.ext,
            AppConfigEntity::class.java
        )


    override var firstAgreement: Boolean
        get() = sharedPreferences.getBoolean("firstAgreement", false)
        set(value) {
            sharedPreferences.edit { putBoolean("firstAgreement", value) }
        }

    /**
     * Reads the same key that appBaseInfo writes; 0 means unset.
     */
    override val regionId: Long
        get() = sharedPreferences.getLong("regionId", 0)

    /**
     * Backed by the privacyAgreement key, not by a separate key.
     */
    override val serviceAgreement: String?
        get() = sharedPreferences.getString("privacyAgreement", null)

    override var shareIconUrl: String?
        get() = sharedPreferences.getString("shareIconUrl", null)
        set(value) {
            sharedPreferences.edit { putString("shareIconUrl", value) }
        }

    override val siteId: Long
        get() = sharedPreferences.getLong("siteId", 0)

    override val startAgreement: String?
        get() = sharedPreferences.getString("startAgreementUrl", null)

    override val userAgreementUrl: String?
        get() = sharedPreferences.getString("userAgreement", null)

    override var userStyleMessageFlag: Boolean
        get() = sharedPreferences.getBoolean("userStyleMessageFlag", false)
        set(value) {
            sharedPreferences.edit(commit = false) { putBoolean("userStyleMessageFlag", value) }
        }

    /**
     * A stored null also falls back to an empty string.
     */
    override var wxAppId: String
        get() = sharedPreferences.getString("wxAppId", "") ?: ""
        set(value) {
            sharedPreferences.edit { putString("wxAppId", value) }
        }

    override fun initFirst() {
        // The flag is written before the device id is fetched.
        firstAgreement = true
        initPrivacyPolicy()
    }


    override fun initPrivacyPolicy() {
        // Overwrites any stored device id with the one DeviceUtils reports.
        deviceId = DeviceUtils.getUniqueDeviceId()
    }
}
