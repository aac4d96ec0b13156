/*
 * Registers app-wide Hilt bindings for the news feature. Each remote API interface is built from
 * the shared Retrofit instance, and the local config, search and cache stores are built from a
 * Context. Every provider is a singleton, so consumers such as TravelRepository share one instance
 * of each. The cache DAO depends on the database provider, so both resolve to the same database.
 */
package cn.cylemex.news.di

import android.content.Context

import cn.cylemex.news.data.api.ConsultationApi
import cn.cylemex.news.data.api.LiveApi
import cn.cylemex.news.data.api.MessageApi
import cn.cylemex.news.data.api.NewsApi
import cn.cylemex.news.data.api.ReportApi
import cn.cylemex.news.data.api.SearchApi
import cn.cylemex.news.data.local.NewsCacheDao
import cn.cylemex.news.data.local.NewsCacheDatabase
import cn.cylemex.news.data.local.NewsConfigLocalDataSource
import cn.cylemex.news.data.local.SearchLocalDataSource

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object NewsModule {

    /**
     * Retrofit generates the interface implementation at runtime from the interface's annotations.
     * All six API providers reuse the one injected Retrofit, so they share its base URL and client
     * settings.
     */
    @Provides
    @Singleton
    fun provideSearchApi(retrofit: Retrofit): SearchApi {
        return retrofit.create(SearchApi::class.java)
    }

    @Provides
    @Singleton
    fun provideLiveApi(retrofit: Retrofit): LiveApi {
        return retrofit.create(LiveApi::class.java)
    }

    @Provides
    @Singleton
    fun provideConsultationApi(retrofit: Retrofit): ConsultationApi {
        return retrofit.create(ConsultationApi::class.java)
    }

    @Provides
    @Singleton
    fun provideMessageApi(retrofit: Retrofit): MessageApi {
        return retrofit.create(MessageApi::class.java)
    }

    @Provides
    @Singleton
    fun provideReportApi(retrofit: Retrofit): ReportApi {
        return retrofit.create(ReportApi::class.java)
    }
    
    @Provides
    @Singleton
    fun provideNewsApi(retrofit: Retrofit): NewsApi {
        return retrofit.create(NewsApi::class.java)
    }
    
    @Provides
    @Singleton
    fun provideNewsStyleConfigDataSource(context: Context): NewsConfigLocalDataSource {
        return NewsConfigLocalDataSource(context)
    }
    
    @Provides
    @Singleton
    fun provideSearchLocalDataSource(context: Context): SearchLocalDataSource {
        return SearchLocalDataSource(context)
    }
    
    @Provides
    @Singleton
    fun provideNewsCacheDatabase(context: Context): NewsCacheDatabase {
        return NewsCacheDatabase.getInstance(context)
    }
    
    @Provides
    @Singleton
    fun provideNewsCacheDao(database: NewsCacheDatabase): NewsCacheDao {
        // The DAO is obtained from the singleton database, so it is tied to that database's
        // lifetime.
        return database.newsCacheDao()
    }
}
