/*
 * Registers singleton Hilt providers for the application context, token storage, user and app-info
 * data sources, the auth interceptor and app configuration. Configuration is built in two steps:
 * the loader is provided first, then AppConfig is its load() result.
 */
package cn.cylemex.core.di

import android.content.Context

import cn.cylemex.core.config.AppConfig
import cn.cylemex.core.config.AppConfigurationLoader
import cn.cylemex.core.data.local.AppInfoDataSource
import cn.cylemex.core.data.local.AppInfoManager
import cn.cylemex.core.data.local.UserLocalDataSource
import cn.cylemex.core.data.repository.TokenRepository
import cn.cylemex.core.network.AuthInterceptor

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

/**
 * App框架模块
 */
@Module
@InstallIn(SingletonComponent::class)
object AppBaseModule {

    /**
     * Exposes the application context as an unqualified Context binding, which is what
     * provideUserLocalDataSource receives.
     */
    @Provides
    fun provideContext(
        @ApplicationContext context: Context
    ): Context = context

    @Provides
    @Singleton
    fun provideTokenRepository(@ApplicationContext context: Context): TokenRepository {
        return TokenRepository(context)
    }

    @Provides
    @Singleton
    fun provideUserLocalDataSource(
        context: Context
    ): UserLocalDataSource {
        return UserLocalDataSource(context)
    }

    @Provides
    @Singleton
    fun providerAuthInterceptor(): AuthInterceptor {
        return AuthInterceptor()
    }

    /**
     * Binds AppInfoManager to the AppInfoDataSource interface, so consumers such as the
     * OkHttpClient provider see only the interface.
     */
    @Provides
    @Singleton
    fun provideAppInfoManager(
        @ApplicationContext context: Context
    ): AppInfoDataSource = AppInfoManager(context)

    @Provides
    @Singleton
    fun provideAppConfigurationLoader(
        @ApplicationContext context: Context
    ): AppConfigurationLoader = AppConfigurationLoader(context)

    @Provides
    @Singleton
    fun provideAppConfig(
        loader: AppConfigurationLoader
    ): AppConfig = loader.load()
}
