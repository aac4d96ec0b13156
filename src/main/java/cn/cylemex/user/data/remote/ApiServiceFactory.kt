package cn.cylemex.user.data.remote

import cn.cylemex.core.di.NetworkModule

import okhttp3.OkHttpClient

/**
 * 不经 Hilt 注入时使用的服务工厂：按需创建一次 Retrofit（与 NetworkModule 同一 base URL）和 UserService。
 */
object ApiServiceFactory {

    private val service: UserService by lazy {
        NetworkModule.provideRetrofit(OkHttpClient()).create(UserService::class.java)
    }

    fun getUserService(): UserService = service
}
