/*
 * Runs a 60-second resend countdown on a "get code" TextView. While it runs, the view is disabled
 * and grey and shows the seconds left. When it ends, the view is re-enabled with red resend text.
 * Construction only builds the timer, and only for the default resource id. startTimer then runs
 * it, and cancelTimer drops it, so startTimer does nothing until startCountDown is called again.
 */
package app.common

import android.content.Context
import android.os.CountDownTimer
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelritro.mod_base_res.R

class SmsCountdown(
    context: Context,
    getSmsCodeView: TextView,
    resourceId: Int? = defaultId
) {
    /**
     * The seconds left are placed in this pattern, so 42 seconds shows as "(42)".
     */
    private var format: String = "(%s)"
    private var countDownTimer: CountDownTimer? = null
    private var remainingMillis = 0L

    init {
        // Null or any id other than defaultId skips creating the timer, so the caller must call
        // startCountDown before startTimer has any effect.
        if (resourceId != null && resourceId == defaultId) {
            startCountDown(context, getSmsCodeView)
        }
    }

    fun startCountDown(context: Context, getSmsCodeView: TextView) {
        countDownTimer = object : CountDownTimer((60 * 1000).toLong(), 1000) {

            override fun onTick(millisUntilFinished: Long) {
                remainingMillis = millisUntilFinished
                // Integer division truncates: 59,400 ms left shows as 59.
                getSmsCodeView.text = String.format(format, (millisUntilFinished.div(1000)))
                getSmsCodeView.isEnabled = false
                getSmsCodeView.background = null
                // The colour is only set when it differs from grey, which avoids resetting it on
                // every tick.
                if (getSmsCodeView.currentTextColor != ContextCompat.getColor(
                        getSmsCodeView.context, R.color.color_999999
                    )) {
                    getSmsCodeView.setTextColor(
                        ContextCompat.getColor(
                            getSmsCodeView.context,
                            R.color.color_999999
                        )
                    )

                    getSmsCodeView.background = null
                }

            }

            override fun onFinish() {
                remainingMillis = 0
                getSmsCodeView.text =
                    context.getString(R.string.login_register_email_resend)
                getSmsCodeView.isEnabled = true
                getSmsCodeView.setTextColor(
                    ContextCompat.getColor(
                        getSmsCodeView.context,
                        R.color.color_E02020
                    )
                )
            }

        }
    }

    fun cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }

    fun startTimer() {
        // Calling onTick by hand shows "(60)" and disables the view at once, without waiting for
        // the first real tick.
        countDownTimer?.onTick(60000L)
        countDownTimer?.start()
    }

    companion object {
        val defaultId: Int = 0
    }
}
