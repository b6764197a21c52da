/*
 * Outcomes of one-click login: token, error message, cancellation, or a switch to code login.
 */
package login

/**
 * 一键登录回调（OneClickLoginHelper 通知登录页）
 */
interface LoginListener {
    fun onTokenSuccess(token: String)
    fun onTokenError(errorMessage: String)
    fun onLoginCancel()
    fun openVerificationCodeLogin()
}
