/*
 * Wraps a response payload with its ret code and message, exposing them through ApiResult and
 * classifying ret as success or lost login.
 */
package app.api

data class BaseResult<T>(
    val data: T,
    var ret: Int,
    var msg: String

) : ApiResult<T> {

    override fun data(): T {
        return this.data
    }

    override fun code(): Int {
        return this.ret
    }

    override fun isSuccess(): Boolean {
        return this.ret==SUCCESS_CODE
    }

    /**
     * Ret 406 means lost login; any other value except 200 is neither success nor lost login.
     */
    override fun isLoginLose(): Boolean {
        return this.ret == ERROR_CODE_406
    }

    override fun msg(): String {
        return this.msg
    }

    companion object {
        const val SUCCESS_CODE = 200 // 成功
        const val ERROR_CODE_406 = 406 // 登录失效
        const val ERROR_CODE_401 = 401

    }
}
