/*
 * Exposes user and app settings plus the current UserInfo. accountInfo and playerData default to
 * returning the userInfo and appLocal objects.
 */
package repo

import com.selmetra.lib_repository.po.UserInfo
import settings.AppSettings
import settings.UserSettings

interface UserRepo {
    val userStore: UserSettings
    val appLocal: AppSettings
    val userInfo: UserInfo
    val accountInfo: UserInfo get() = userInfo
    val playerData: AppSettings get() = appLocal
}
