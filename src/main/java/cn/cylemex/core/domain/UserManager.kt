/*
 * Declares a contract holding a mutable, nullable current UserInfo.
 */
package cn.cylemex.core.domain

import cn.cylemex.core.data.model.UserInfo

interface UserManager {
    var userInfo: UserInfo?
}
