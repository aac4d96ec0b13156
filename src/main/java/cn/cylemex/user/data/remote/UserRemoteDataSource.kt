package cn.cylemex.user.data.remote

/**
 * 用户远程数据源，持有 [UserService]。
 */
class UserRemoteDataSource(private val userService: UserService)
