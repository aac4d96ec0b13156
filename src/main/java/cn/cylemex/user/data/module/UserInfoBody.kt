/*
 * Carries one Long siteId; equality and hashCode depend only on that value.
 */
package cn.cylemex.user.data.module

data class UserInfoBody(val siteId: Long)
