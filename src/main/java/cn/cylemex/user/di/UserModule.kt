/*
 * Supplies the user module's singleton bindings. UserService comes from ApiServiceFactory, while
 * MineApi, OperationService, ResourceUploadApi and WeChatService are generated from the injected
 * Retrofit. The data source and repository are assembled from these, and each binding lives for
 * the app's lifetime in SingletonComponent.
 */
package cn.cylemex.user.di

import cn.cylemex.core.data.local.UserLocalDataSource
import cn.cylemex.user.data.api.MineApi
import cn.cylemex.user.data.api.OperationService
import cn.cylemex.user.data.api.ResourceUploadApi
import cn.cylemex.user.data.api.WeChatService
import cn.cylemex.user.data.remote.ApiServiceFactory
import cn.cylemex.user.data.remote.UserRemoteDataSource
import cn.cylemex.user.data.remote.UserService
import cn.cylemex.user.data.repository.UserRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

/**
 * 用户模块依赖注入（含用户、资源上传、微信服务）。
 */
@Module
@InstallIn(SingletonComponent::class)
object UserModule {

    @Provides
    @Singleton
    fun provideUserService(): UserService = ApiServiceFactory.getUserService()

    /**
     * Calls provideUserService directly, so the data source gets its service from
     * ApiServiceFactory at this point rather than through the Hilt-held UserService binding.
     */
    @Provides
    @Singleton
    fun provideUserRemoteDataSource(): UserRemoteDataSource =
        UserRemoteDataSource(provideUserService())

    @Provides
    @Singleton
    fun provideUserRepository(
        remoteDataSource: UserRemoteDataSource,
        localDataSource: UserLocalDataSource
    ): UserRepository = UserRepository(remoteDataSource, localDataSource)

    /**
     * Every Retrofit-created API below uses the one injected Retrofit, so they share its base URL
     * and client settings.
     */
    @Provides
    @Singleton
    fun provideMineApi(retrofit: Retrofit): MineApi = retrofit.create(MineApi::class.java)

    @Provides
    @Singleton
    fun provideOperationService(retrofit: Retrofit): OperationService = retrofit.create(OperationService::class.java)

    @Provides
    @Singleton
    fun provideResourceUploadApi(retrofit: Retrofit): ResourceUploadApi =
        retrofit.create(ResourceUploadApi::class.java)

    @Provides
    @Singleton
    fun provideWeChatService(retrofit: Retrofit): WeChatService = retrofit.create(WeChatService::class.java)
}
