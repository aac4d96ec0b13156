/*
 * Holds the app's base info; siteId and regionId default to 0 and agreementVersion defaults to
 * null.
 */
package cn.cylemex.core.data.model

import androidx.annotation.Keep

@Keep
data class AppBaseInfo(
    var userAgreement: String?,
    val privacyAgreement: String?,
    val ext: String?,
    val siteId: Long = 0,
    val regionId: Long = 0,
    val agreementVersion: Int? = null,
    val startAgreementUrl: String?,
)
