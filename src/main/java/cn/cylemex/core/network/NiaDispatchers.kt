/*
 * Names the two coroutine dispatcher kinds, Default and IO, as enum keys.
 */
package cn.cylemex.core.network

enum class NiaDispatchers {
    Default,
    IO,
}
