/*
 * Holds the repository module's process-wide settings: the Application and the locale and client
 * resolvers. configure must run before any field is read, because the lateinit properties throw
 * until they are assigned.
 */
package com.selmetra.lib_repository

import android.app.Application
import app.clientinfo.ClientInfo
import app.clientinfo.LocaleResolver
import client.ClientResolver
import java.util.Locale

object RepositoryConfig {
    lateinit var app: Application
    lateinit var localeResolver: LocaleResolver
    lateinit var clientResolver: ClientResolver

    fun configure(app: Application, localeResolver: LocaleResolver? = null, clientResolver: ClientResolver? = null) {
        this.app = app
        // A null resolver falls back to the private default, which reports the system default
        // locale or fixed client info.
        this.localeResolver = localeResolver ?: DefaultLocaleResolver()
        this.clientResolver = clientResolver ?: DefaultClientResolver()
    }

    // 默认实现
    private class DefaultLocaleResolver : LocaleResolver {
        override fun getLocale(): Locale = Locale.getDefault()
    }

    private class DefaultClientResolver : ClientResolver {
        override fun getClientInfo(): ClientInfo = ClientInfo(
            "Wallart-Repository",
            "kotlin",
            "1.0",
            "unknown"
        )
    }
}
