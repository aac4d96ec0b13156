/*
 * Builds the networking graph: a singleton OkHttpClient from token storage, the auth interceptor,
 * app info and configured certificate pins, then a Gson-backed Retrofit around that client, then
 * FileUploadApi from Retrofit. Retrofit and the API are unscoped, so each injection builds a new
 * one around the shared client.
 */
package cn.cylemex.core.di

import cn.cylemex.core.config.AppConfig
import cn.cylemex.core.data.local.AppInfoDataSource
import cn.cylemex.core.data.repository.TokenRepository
import cn.cylemex.core.network.AuthInterceptor
import cn.cylemex.core.network.FileUploadApi
import cn.cylemex.core.network.OkHttpClientProvider

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    @Singleton
    fun provideOkHttpClient(
        tokenRepository: TokenRepository,
        authInterceptor: AuthInterceptor,
        appInfoManager: AppInfoDataSource,
        appConfig: AppConfig
    ): OkHttpClient {
        // Reading certPins makes the client depend on AppConfig, so configuration is loaded before
        // the client is built.
        return OkHttpClientProvider(
            tokenRepository,
            authInterceptor,
            appInfoManager,
            appConfig.certPins
        )
            .createClient()
    }

    @Provides
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
        // The base URL comes from the system property cylemex.baseUrl, falling back to a fixed
        // default; Retrofit rejects a base URL not ending in a slash.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("cylemex.baseUrl", "https://api.example/"))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }


    @Provides
    fun provideFileUploadApi(retrofit: Retrofit): FileUploadApi {
        return retrofit.create(FileUploadApi::class.java)
    }
}
