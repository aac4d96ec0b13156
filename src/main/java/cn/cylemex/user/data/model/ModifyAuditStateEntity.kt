/*
 * Immutable value holder whose fields default to empty strings and zero states.
 */
package cn.cylemex.user.data.model

import androidx.annotation.Keep

@Keep
data class ModifyAuditStateEntity(
    val auditAvatar: String = "",
    val auditNickname: String = "",
    val avatarState: Int = 0,
    val nicknameState: Int = 0
)
