/*
 * Declares one source for the Locale that the client reports.
 */
package app.clientinfo

import java.util.Locale

interface LocaleResolver {
    fun getLocale(): Locale
}
