package cn.cylemex.dcy.base.data.remote

import cn.cylemex.dcy.base.data.api.AppService

/**
 * 远程应用启动数据源
 *
 * @property appService Retrofit API服务
 */
class AppStartRemoteDataSource (
    private val appService: AppService,
){
}
