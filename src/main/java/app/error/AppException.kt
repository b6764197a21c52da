/*
 * Application exception holding a numeric code and a message, built from raw values, an ErrorType
 * entry, or a response.
 */
package app.error

import com.ralneza.basicmodule.http.error.IBaseResponse

open class AppException(var code: Int, var errMsg: String?, e: Throwable? = null) : Exception(e) {

    constructor(error: ErrorType, e: Throwable? = null) : this(error.key, error.value, e)

    constructor(base: IBaseResponse<*>, e: Throwable? = null) : this(base.code(), base.msg(), e)

}
