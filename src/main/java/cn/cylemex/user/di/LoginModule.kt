/*
 * Binds a singleton LoginService created from the injected Retrofit instance.
 */
package cn.cylemex.user.di

import cn.cylemex.user.data.api.LoginService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

/**
 * 登录模块依赖注入。
 * 提供 UserModule 中未包含的 LoginService。
 */
@Module
@InstallIn(SingletonComponent::class)
object LoginModule {

    @Provides
    @Singleton
    fun provideLoginService(retrofit: Retrofit): LoginService {
        // Retrofit builds the implementation from the interface's annotated methods.
        return retrofit.create(LoginService::class.java)
    }
}
