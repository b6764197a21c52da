/*
 * Collects optional locale and client resolvers through chainable setters, and initialize passes
 * them to RepositoryConfig.configure. Any resolver left unset stays null, so RepositoryConfig
 * substitutes its default.
 */
package com.selmetra.lib_repository

import android.app.Application
import app.clientinfo.LocaleResolver
import client.ClientResolver

class RepositoryBuilder {

    private var localeResolver: LocaleResolver? = null
    private var clientResolver: ClientResolver? = null

    fun setLocaleResolver(localeResolver: LocaleResolver) = apply { this.localeResolver = localeResolver }
    fun setClientResolver(clientResolver: ClientResolver) = apply { this.clientResolver = clientResolver }

    fun initialize(app: Application) {
        RepositoryConfig.configure(
            app = app,
            localeResolver = localeResolver,
            clientResolver = clientResolver
        )
    }
}
