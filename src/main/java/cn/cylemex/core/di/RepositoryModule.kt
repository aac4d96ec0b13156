/*
 * Binds UserConfigDataRepositoryImpl as the singleton behind UserConfigDataRepository, so every
 * request for the interface gets the same instance.
 */
package cn.cylemex.core.di

import cn.cylemex.core.data.repository.UserConfigDataRepository
import cn.cylemex.core.data.repository.UserConfigDataRepositoryImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {

    @Binds
    @Singleton
    abstract fun bindUserConfigDataRepository(
        userConfigDataSourceRepository: UserConfigDataRepositoryImpl,
    ): UserConfigDataRepository

}
