/*
 * Result type for network calls, with an extension function and a plain-function dispatcher.
 */
package cn.cylemex.core.utils

/**
 * 网络请求结果：成功携带数据，失败携带异常及是否需要提示错误信息
 */
sealed class NetResult<out T> {

    data class Success<out T>(val data: T) : NetResult<T>()

    /**
     * Failure extends NetResult<Nothing>, so with the covariant T it fits any NetResult<T>; by
     * default the error message is not shown.
     */
    data class Failure(
        val exception: Exception,
        val showErrorMessage: Boolean = false
    ) : NetResult<Nothing>()
}

/**
 * 按结果类型分发到成功/失败回调（inline：回调中可调用挂起函数）
 */
inline fun <T> NetResult<T>.handle(
    onSuccess: (NetResult.Success<T>) -> Unit,
    onFailure: (NetResult.Failure) -> Unit
) {
    // The sealed type makes this when exhaustive.
    when (this) {
        is NetResult.Success -> onSuccess(this)
        is NetResult.Failure -> onFailure(this)
    }
}

/**
 * 普通函数形式：handle(result, onSuccess, onFailure)
 */
@JvmName("handleResult")
inline fun <T> handle(
    result: NetResult<T>,
    onSuccess: (NetResult.Success<T>) -> Unit,
    onFailure: (NetResult.Failure) -> Unit
) = result.handle(onSuccess, onFailure)
