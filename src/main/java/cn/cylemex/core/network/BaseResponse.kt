package cn.cylemex.core.network

/**
 * 基础返回的公共部分
 */
abstract class BaseResponse<T> {

    /**
     * 网络响应码
     */
    abstract val responseCode: Int?

    /**
     * 响应数据
     */
    abstract val responseData: T?

    /**
     * 响应消息
     */
    abstract val responseMsg: String?

    /**
     * 是否请求成功
     */
    abstract val isSuccess: Boolean

}
