/*
 * Holds one user's profile and account fields as a Kotlin data class value.
 */
package cn.cylemex.core.data.model

/**
 * Only auth, roles and unitDeptInfo lack defaults, so callers must pass them, even as null.
 * Avatar, nickname and those three are var and take part in equals and hashCode, so reassigning
 * them changes equality and hashing.
 */
data class UserInfo(
    val birthDay: String? = null,
    val registerIp: String? = null,
    val ps: String? = null,
    val isDchManager: Boolean = false,
    val openId: String? = null,
    val wxOpenId: String? = null,
    val wxUnionId: String? = null,
    val sex: Int = 0,
    val wbOpenId: String? = null,
    val channel: String? = null,
    var avatar: String? = null,
    val isAdmin: Boolean = false,
    val dchId: String? = null,
    val type: Int = 0,
    val userId: Long = 0,
    val realName: String? = null,
    val phone: String? = null,
    val letter: String? = null,
    var nickname: String? = null,
    val unReadCount: Int = 0,
    val accType: Int = 0,
    val email: String? = null,
    var auth: List<String>?,
    var roles: List<String>?,
    var unitDeptInfo: List<UnitDeptInfo>?
)
