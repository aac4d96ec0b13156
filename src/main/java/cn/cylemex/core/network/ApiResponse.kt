/*
 * Adapts a code, msg and data body to BaseResponse, treating only code 200 as success; @Keep stops
 * shrinking from removing or renaming it.
 */
package cn.cylemex.core.network

import androidx.annotation.Keep

@Keep
open class ApiResponse<T>(
    private val code: Int,
    private val msg: String? = null,
    val data: T
) : BaseResponse<T>() {

    /**
     * 根据实际情况进行修改
     */
    override val isSuccess: Boolean
        get() = code == 200

    override val responseCode: Int
        get() = code

    override val responseData: T
        get() = data

    override val responseMsg: String?
        get() = msg

}
