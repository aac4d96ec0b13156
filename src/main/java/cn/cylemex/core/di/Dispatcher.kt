package cn.cylemex.core.di

import javax.inject.Qualifier

/**
 * @param niaDispatcher 协程调度器
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Dispatcher(val niaDispatcher: NiaDispatchers)
