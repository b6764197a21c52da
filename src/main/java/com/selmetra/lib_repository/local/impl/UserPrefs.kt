/*
 * Keeps a single user's profile in the "user" SharedPreferences file under fixed field names. A
 * user_id of -1 means no user is stored, and getUserInfoById returns the stored fields only when
 * the requested id matches that stored id. The methods marked @Synchronized lock on this instance,
 * so read-then-write steps such as keeping the old token do not interleave through them; isLogin
 * and getEnv are not synchronized. Both clearing methods wipe the whole file, including env and
 * refreshTokenTime, not only the profile fields.
 */
package com.selmetra.lib_repository.local.impl

import android.content.Context
import android.content.SharedPreferences
import com.selmetra.lib_repository.po.UserInfo
import repo.UserSession

open class UserPrefs(private val context: Context) : UserSession {
    /**
     * Renames the generated getter so that it does not clash with the explicit private
     * getPreferences().
     */
    @get:JvmName("lazyPreferences")
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences("user", Context.MODE_PRIVATE)
    }

    private fun getPreferences(): SharedPreferences {
        return preferences;
    }

    @Synchronized
    override fun getUserInfoById(userId: Long): UserInfo {
        val storedUserId = getPreferences().getLong("user_id", -1L)
        // For example, if 42 is stored, a request for 42 gets the stored fields, while a request
        // for 7 gets a default UserInfo.
        return if (storedUserId != -1L && storedUserId == userId) {
            UserInfo().apply {
                user_id = getPreferences().getLong("user_id", -1L)
                token = getPreferences().getString("token", "") ?: ""
                user_type = getPreferences().getInt("user_type", 0)
                vip_expires_time = getPreferences().getLong("vip_expires_time", 0)
                coins = getPreferences().getInt("coins", 0)
                bonus = getPreferences().getInt("bonus", 0)
                noread = getPreferences().getInt("noread", 0)
                avatar = getPreferences().getString("avatar", "") ?: ""
                nickname = getPreferences().getString("nickname", "") ?: ""
                is_login = getPreferences().getBoolean("is_login", false)
                mobile = getPreferences().getString("mobile", "") ?: ""
            }
        } else {
            UserInfo();
        }
    }

    @Synchronized
    override fun saveUserInfoWithToken(userInfo: UserInfo) {
        // An update with an empty token keeps the token already stored instead of overwriting it
        // with an empty one.
        if (userInfo.token.isEmpty()) {
            userInfo.token = getPreferences().getString("token", "") ?: ""
        }
        saveUserInfo(userInfo)
    }

    @Synchronized
    override fun clearUserIfMatch(userId: Long) {
        val storedUserId = getPreferences().getLong("user_id", -1L)
        // Clears only the matching user; if no user is stored and -1 is passed, -1 equals -1, so
        // the file is cleared anyway.
        if (storedUserId == userId) {
            getPreferences().edit().clear().apply()
        }
    }

    @Synchronized
    override fun clear() {
        getPreferences().edit().clear().apply()
    }

    /**
     * All fields go through one editor and one apply(), so they land together; this method has no
     * lock of its own, and all of its callers are synchronized.
     */
    private fun saveUserInfo(userInfo: UserInfo) {
        getPreferences().edit()
            .putLong("user_id", userInfo.user_id)
            .putString("token", userInfo.token)
            .putInt("user_type", userInfo.user_type)
            .putLong("vip_expires_time", userInfo.vip_expires_time)
            .putInt("coins", userInfo.coins)
            .putInt("bonus", userInfo.bonus)
            .putInt("noread", userInfo.noread)
            .putString("avatar", userInfo.avatar)
            .putString("nickname", userInfo.nickname)
            .putBoolean("is_login", userInfo.is_login)
            .putString("mobile", userInfo.mobile)
            .apply()
    }

    @Synchronized
    override fun saveUserInfoAndEnv(userInfo: UserInfo) {
        saveUserInfo(userInfo)
        // env is written in a second edit after the profile, so for a moment the profile can be
        // stored while env still holds its old value.
        getPreferences().edit().putInt("env", 2).apply()
    }

    @Synchronized
    override fun getRefreshTokenTime(): Long {
        // Returns -1 when no time was stored; this class never writes that key.
        return getPreferences().getLong("refreshTokenTime", -1);
    }

    override fun isLogin(): Boolean {
        // Login is judged only by a stored user_id, not by the stored is_login flag.
        return getPreferences().getLong("user_id", -1L) != -1L;
    }

    override fun getEnv(): Int {
        val storedUserId = getPreferences().getLong("user_id", -1L)
        // Without a stored user, env is always 2; with one, it is the stored env, or 2 if none was
        // written.
        return if (storedUserId != -1L) {
            getPreferences().getInt("env", 2)
        } else {
            2
        }
    }

    @Synchronized
    override fun getUserId(): Long {
        return getPreferences().getLong("user_id", -1L)
    }
}
