/*
 * Registers AppService in Hilt's app-wide singleton component and builds it from the injected
 * Retrofit instance.
 */
package cn.cylemex.dcy.base.di

import cn.cylemex.dcy.base.data.api.AppService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * With singleton scope, Retrofit creates the service implementation only once and shares it.
     */
    @Provides
    @Singleton
    fun provideAppService(retrofit: Retrofit): AppService =
        retrofit.create(AppService::class.java)
}
