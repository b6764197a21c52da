/*
 * Immutable client details; equality compares all four fields.
 */
package app.clientinfo

data class ClientInfo(
    val ua: String,
    val platform: String,
    val version: String,
    val deviceToken: String
)
