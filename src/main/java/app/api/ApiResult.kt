/*
 * Declares what an API response offers beyond IBaseResponse.
 */
package app.api

import com.ralneza.basicmodule.http.error.IBaseResponse

interface ApiResult<T> : IBaseResponse<T> {
    fun data(): T
    fun isSuccess(): Boolean
    fun isLoginLose(): Boolean
}
