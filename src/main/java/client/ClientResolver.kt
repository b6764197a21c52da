/*
 * Declares one source of ClientInfo for code that needs client details.
 */
package client

import app.clientinfo.ClientInfo

interface ClientResolver {
    fun getClientInfo(): ClientInfo
}
