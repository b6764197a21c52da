/*
 * onTick carries the seconds still remaining, and onFinish signals the end.
 */
package countdown

/**
 * 验证码倒计时回调（VerificationCodeService 通知页面）
 */
interface CountdownCallback {
    fun onTick(secondsRemaining: Long)
    fun onFinish()
}
