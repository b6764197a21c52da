/*
 * Supplies the user and settings repositories and the AppDataBase storage.
 */
package com.selmetra.lib_repository

import repo.SettingsRepo
import repo.UserRepo

interface DaoProvider {
    val userRepo: UserRepo
    val settingsRepo: SettingsRepo
    fun getStorage(): AppDataBase
}
