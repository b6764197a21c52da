/*
 * Implements UserRepo for one user id: userInfo is read from the shared UserSession on every
 * access, while app settings and per-user settings come from lazily created stores built from the
 * same context.
 */
package com.selmetra.lib_repository.local.impl

import android.content.Context
import com.selmetra.lib_repository.po.UserInfo
import repo.UserRepo
import repo.UserSession
import settings.AppSettings
import settings.UserSettings

class UserStore(val context: Context, val userId: Long, private val shareUser: UserSession) :
    UserRepo {
    private val appLocalImpl: SettingsStore by lazy {
        SettingsStore(context)
    }

    override val userStore: UserSettings get() = userStoreImpl
    override val appLocal: AppSettings get() = appLocalImpl

    /**
     * Reread on every access; it is a default UserInfo when the session holds a different user.
     */
    override val userInfo: UserInfo get() = shareUser.getUserInfoById(userId)

    private val userStoreImpl: UserStoreImpl by lazy {
        UserStoreImpl(context, userId)
    }

}
