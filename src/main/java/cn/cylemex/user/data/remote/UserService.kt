package cn.cylemex.user.data.remote

/**
 * 用户服务的 Retrofit 接口，由 [ApiServiceFactory] 创建。
 */
interface UserService
