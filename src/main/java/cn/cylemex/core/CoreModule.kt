package cn.cylemex.core

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Core 层 Hilt Module
 */
@Module
@InstallIn(SingletonComponent::class)
object CoreModule
