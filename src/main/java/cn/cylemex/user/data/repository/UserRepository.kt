/*
 * Implements UserManager by exposing the current user as a property backed by UserLocalDataSource.
 * The repository keeps no copy, so every read and write goes straight to local storage.
 */
package cn.cylemex.user.data.repository

import cn.cylemex.core.data.local.UserLocalDataSource
import cn.cylemex.core.data.model.UserInfo
import cn.cylemex.core.data.repository.BaseRepository
import cn.cylemex.core.domain.UserManager
import cn.cylemex.user.data.remote.UserRemoteDataSource
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject

/**
 * 用户信息仓库，用户信息的读写委托给本地数据源。
 */
class UserRepository @Inject constructor(
    private val remoteDataSource: UserRemoteDataSource,
    private val localDataSource: UserLocalDataSource
) : BaseRepository(Dispatchers.IO), UserManager {

    /**
     * A null value is passed to setUserInfo unchanged.
     */
    override var userInfo: UserInfo?
        get() = localDataSource.getUserInfo()
        set(value) = localDataSource.setUserInfo(value)

    /** 目前不执行任何操作 */
    private suspend fun refreshUserInfo() = Unit
}
