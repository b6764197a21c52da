/*
 * Holds fixed host and path strings plus a mutable API address that stays empty until updateApiUrl
 * replaces it.
 */
package app.api

object ApiConfig {
    const val HOST = "https://service.example"
    const val HOST_BACKUP = "https://service.example"
    const val SIGN_PATH = "/?s=V1."

    const val SIGNED_BASE_URL = "$HOST$SIGN_PATH"

    /**
     * 当前使用的API地址
     */
    var apiUrl: String  = ""

    fun updateApiUrl(url: String) {
        apiUrl = url
    }
}
