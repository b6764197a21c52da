/*
 * Implements SettingsRepo, keeps a lazily created shared instance in the companion, and holds a
 * fixed shareAppName.
 */
package com.selmetra.lib_repository.local.impl

import repo.SettingsRepo

class AppInfo() : SettingsRepo {
    companion object {
        val instance: SettingsRepo get() = instanceHolder.value
        private val instanceHolder = lazy {
            AppInfo()
        }
    }

    val shareAppName = "share_app"

}
