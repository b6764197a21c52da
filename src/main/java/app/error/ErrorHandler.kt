/*
 * Turns any Throwable into an AppException, so callers handle a single error type. Existing
 * AppExceptions pass through unchanged, and known HTTP, parsing, connection, TLS, timeout and
 * unknown-host failures each get an ErrorType.
 */
package app.error

import android.net.ParseException
import com.google.gson.stream.MalformedJsonException
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException

object ErrorHandler {

    fun wrap(e: Throwable) = when (e) {
        is AppException -> {
            e
        }
        is HttpException -> {
            AppException(ErrorType.HTTP_ERROR, e)
        }
        is com.google.gson.JsonParseException, is JSONException,
        is ParseException, is MalformedJsonException -> {
            AppException(ErrorType.PARSE_ERROR, e)
        }
        is ConnectException -> {
            AppException(ErrorType.NETWORD_ERROR, e)
        }
        is javax.net.ssl.SSLException -> {
            AppException(ErrorType.SSL_ERROR, e)
        }
        is java.net.SocketTimeoutException -> {
            AppException(ErrorType.TIMEOUT_ERROR, e)
        }
        is java.net.UnknownHostException -> {
            AppException(ErrorType.TIMEOUT_ERROR, e)
        }
        else -> {
            // Other errors keep their own message when they have one. A null or empty message
            // falls back to the message stored in ErrorType.UNKNOWN.
            if (e.message.isNullOrEmpty())
                AppException(ErrorType.UNKNOWN, e)
            else
                AppException(ErrorType.UNKNOWN.key, e.message, e)
        }
    }

    /**
     * SQL errors get the fixed code 6001, and a null exception or null message yields "sql error".
     */
    fun wrapSqlError(e: Exception?) = AppException(6001, e?.message ?: "sql error", e)
}
