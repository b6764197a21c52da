/*
 * Pairs each error category with a numeric key and a user-facing message.
 */
package app.error

enum class ErrorType(val key: Int, val value: String) {
    UNKNOWN(1000, "未知错误"),
    PARSE_ERROR(1001, "数据解析错误"),
    NETWORD_ERROR(1002, "网络连接失败，请检查网络"),
    HTTP_ERROR(1003, "网络请求错误"),
    SSL_ERROR(1004, "证书校验失败"),
    TIMEOUT_ERROR(1006, "网络连接超时"),
}
