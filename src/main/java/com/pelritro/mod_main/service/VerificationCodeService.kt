/*
 * Runs a 60-second countdown in a bound service and stores its wall-clock end time in shared
 * preferences, so the countdown can be picked up again later. startCountdown saves a fresh end
 * time and starts the timer, while resumeCountdown reads the saved time and either restarts the
 * timer or reports finish at once. CodeCountDownTimer sends whole seconds to the callback and
 * clears the saved time when it ends. Bound clients reach the service through
 * LocalBinder.getService, and they should set the callback first, because ticks are dropped while
 * it is null.
 */
package com.pelritro.mod_main.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.CountDownTimer
import android.os.IBinder
import countdown.CountdownCallback

class VerificationCodeService : Service() {
    private val binder = LocalBinder()
    private var timer: CountDownTimer? = null
    private var callback: CountdownCallback? = null

    fun setCountdownCallback(callback: CountdownCallback) {
        this.callback = callback
    }

    inner class LocalBinder : Binder() {
        fun getService(): VerificationCodeService = this@VerificationCodeService
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    // 开始倒计时
    fun startCountdown() {
        val prefs = getSharedPreferences("VerificationService", MODE_PRIVATE)
        // Example: a start at 1,000,000 ms saves 1,060,000.
        val endTime = System.currentTimeMillis() + 60 * 1000 // 60秒倒计时
        prefs.edit().putLong("end_time", endTime).apply()
        startTimer(endTime)
    }

    // 恢复倒计时
    fun resumeCountdown() {
        val prefs = getSharedPreferences("VerificationService", MODE_PRIVATE)
        val currentTime = System.currentTimeMillis()
        val endTime = prefs.getLong("end_time", 0)
        // When no time is saved, or it has been cleared, the value is 0, so this goes straight to
        // onFinish.
        if (endTime > currentTime) {
            startTimer(endTime)
        } else {
            callback?.onFinish()
        }
    }

    // 启动定时器
    private fun startTimer(endTime: Long) {
        // Cancelling here leaves only one timer driving the callback.
        timer?.cancel()
        // This is measured again at start. On a resume with 25,400 ms left, the timer runs for
        // 25,400 ms.
        val remainingTime = endTime - System.currentTimeMillis()
        timer = CodeCountDownTimer(remainingTime, this).start()
    }

    // 清除存储的结束时间
    private fun clearEndTime() {
        getSharedPreferences("VerificationService", MODE_PRIVATE)
            .edit()
            .remove("end_time")
            .apply()
    }

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    class CodeCountDownTimer(millisInFuture: Long, private val service: VerificationCodeService) :
        CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division rounds down, so 25,400 ms is reported as 25.
            service.callback?.onTick(millisUntilFinished / 1000)
        }

        override fun onFinish() {
            service.callback?.onFinish()
            // After the saved time is cleared, a later resumeCountdown takes the onFinish branch.
            service.clearEndTime() // 确保计时结束后清除保存的时间
        }
    }
}
