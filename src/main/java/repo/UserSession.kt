/*
 * Contract for storing, querying and clearing the signed-in user's info, token, environment and
 * login state.
 */
package repo

import com.selmetra.lib_repository.po.UserInfo

/**
 * 当前登录用户的会话存储
 */
interface UserSession {
    fun getUserInfoById(userId: Long): UserInfo
    fun saveUserInfoWithToken(userInfo: UserInfo)
    fun clearUserIfMatch(userId: Long)
    fun clear()
    fun saveUserInfoAndEnv(userInfo: UserInfo)
    fun getRefreshTokenTime(): Long
    fun isLogin(): Boolean
    fun getEnv(): Int
    fun getUserId(): Long
}
