/*
 * Wraps a single string token in an immutable data class with value equality.
 */
package cn.cylemex.user.data.module

data class TokenEntity(val token: String)
