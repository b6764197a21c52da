/*
 * Runs a dice screen that rolls when the user taps a button or shakes the phone, as detected by
 * the accelerometer. Both paths first check isShaking. Non-VIP users then go through rollDice,
 * which checks the stored talkDice count. VIP users roll directly, and a shake also vibrates them
 * if that setting is on. Every roll runs through diceView.shakeDice: its listener sets isShaking
 * and plays the sound on start, then clears isShaking and calls consumeTalkDice on finish. The
 * sensor listener is registered in onResume and removed in onPause, and the player is released in
 * onDestroy.
 */
package com.pelritro.mod_game.ui

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Vibrator
import com.pelritro.basicmodule.base.mvvm.BaseMvvmActivity
import com.pelritro.basicmodule.base.mvvm.BaseViewModel
import com.pelritro.basicmodule.ktx.click
import com.pelritro.basicmodule.widgets.dialog.common.CommonUnCloseDialog
import com.pelritro.mod_game.R
import com.pelritro.mod_game.databinding.ActivityBigTalkDiceBinding
import app.dialog.DialogFragmentHelper
import app.route.RouterNavigator
import app.settings.AppPreferences
import app.dice.ShakeListener
import kotlin.math.sqrt
import com.therouter.router.Route

@Route(path = "/game/BigTalkDiceActivity")
class BigTalkDiceActivity : BaseMvvmActivity<ActivityBigTalkDiceBinding, BaseViewModel>(),
    SensorEventListener {
    /**
     * Created in initView and released in onDestroy; the null-safe calls simply play nothing when
     * it is null.
     */
    private var player: MediaPlayer? = null

    private lateinit var sensorManager: SensorManager
    /**
     * Null on a device without an accelerometer; onResume then registers nothing, so only the
     * button can roll.
     */
    private var accelerometer: Sensor? = null
    private lateinit var vibrator: Vibrator
    /**
     * Time in milliseconds of the last accepted shake; it changes only when a shake passes the
     * interval check.
     */
    private var lastShakeTime = 0L
    /**
     * True between onShakeStarted and onShakeFinished; while it is true, both taps and shakes are
     * ignored.
     */
    private var isShaking = false

    // 摇动阈值
    private val shakeThreshold = 15.0
    // 最小间隔时间
    private val minShakeIntervalMs = 1000

    override fun handleIntent(bundle: Bundle?) {
    }

    override fun initData() {

    }

    override fun initView() {
        player = MediaPlayer.create(this, R.raw.normal)

        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator

    }

    override fun initListener() {
        binding.ivBack.click {
            finish()
        }
        binding.ivRock.click {
            if (!isShaking) {
                // Non-VIP taps go through rollDice so an empty count blocks the roll; VIP taps
                // skip that check.
                if (!AppPreferences.isVip()) {
                    rollDice()
                } else {
                    binding.diceView.shakeDice(object : ShakeListener {
                        override fun onShakeFinished() {
                            isShaking = false
                            consumeTalkDice()

                        }

                        override fun onShakeStarted() {
                            if(AppPreferences.getBigTalkDiceConfig().sound){
                                player?.start()
                            }
                            isShaking = true
                        }

                    })
                }

            }
        }
        binding.ivSetting.click {
            RouterNavigator.getRoute("/game/BigTalkDiceSettingActivity").navigation()
        }
    }


    override fun onPause() {
        super.onPause()
        // Stops sensor callbacks while the screen is not in front; onResume registers them again.
        sensorManager.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        accelerometer?.let {
            sensorManager.registerListener(
                this,
                it,
                SensorManager.SENSOR_DELAY_UI
            )
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        event?.let {
            val x = it.values[0]
            val y = it.values[1]
            val z = it.values[2]
            // The reading includes gravity, so a phone at rest gives about 9.8. For example, y=9.8
            // and z=12 gives sqrt(96.04+144)≈15.5, which passes the 15.0 threshold.
            val acceleration = sqrt(x * x + y * y + z * z)

            if (acceleration > shakeThreshold) {
                val currentTime = System.currentTimeMillis()
                // Debounce: with a shake accepted at t=0, a reading at t=600 is dropped and one at
                // t=1100 is accepted.
                if (currentTime - lastShakeTime > minShakeIntervalMs) {
                    lastShakeTime = currentTime
                    onShakeDetected()
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun createBinding(): ActivityBigTalkDiceBinding =
        ActivityBigTalkDiceBinding.inflate(layoutInflater)

    private fun onShakeDetected() {
        if (!isShaking) {
            // Non-VIP shakes skip the vibration and go straight to the count check in rollDice.
            if (!AppPreferences.isVip()) {
                rollDice()
                return
            }
            // Vibrates only when the hardware has a vibrator and the touch setting is on.
            if (vibrator.hasVibrator() && AppPreferences.getBigTalkDiceConfig().touch) {
                vibrator.vibrate(500)
            }
            binding.diceView.shakeDice(object : ShakeListener {
                override fun onShakeFinished() {
                    isShaking = false
                    consumeTalkDice()
                }

                override fun onShakeStarted() {
                    if (AppPreferences.getBigTalkDiceConfig().sound) {
                        player?.start()
                    }
                    isShaking = true
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        player = null
    }

    private fun rollDice() {
        // Only exactly zero blocks the roll and opens the dialog.
        if(AppPreferences.getDimeTimeConfig().talkDice == 0){
            showEmptyDialog()
            return
        }
        binding.diceView.shakeDice(object : ShakeListener {
            override fun onShakeFinished() {
                isShaking = false
                consumeTalkDice()
            }

            override fun onShakeStarted() {
                if (AppPreferences.getBigTalkDiceConfig().sound) {
                    player?.start()
                }
                isShaking = true
            }
        })
    }

    private fun showEmptyDialog() {
        // The negative button closes this screen. The positive button opens the VIP center when
        // logged in, otherwise the login screen.
        val dialog = CommonUnCloseDialog()
        dialog.setContentText(getString(R.string.demo_times_empty))
        dialog.setNegativeCallback {
            dialog.dismissAllowingStateLoss()
            finish()
        }
        dialog.setPositiveCallback {
            dialog.dismissAllowingStateLoss()
            //需要跳转到vip界面(Route)
            if (AppPreferences.isLoggedIn()) {
                val route = RouterNavigator.getRoute("/mine/VipCenterActivity")
                route.navigation()
            } else {
                val route = RouterNavigator.getRoute("/login/LoginActivity")
                route.navigation()
            }

        }
        DialogFragmentHelper.addToBaseActivity(dialog, this)
    }

    /**
     * Reads the config, lowers talkDice by one and writes it back, but only when it is positive: 3
     * becomes 2, while 0 stays 0. It runs after every finished roll, VIP rolls included.
     */
    fun consumeTalkDice() {
        val timesConfig = AppPreferences.getDimeTimeConfig()
        if(timesConfig.talkDice > 0){
            timesConfig.talkDice -= 1
            AppPreferences.setDimeTimeConfig(timesConfig)
        }
    }
}
