/*
 * Runs a dice-rolling screen. A tap on ivRock plays a sound and vibrates if the stored settings
 * allow it, animates diceView, and shows the value that onFinished reports. Non-VIP taps go
 * through rollDice, which shows a dialog instead of rolling once the stored ratioDice count is
 * zero. Both paths share the rolling flag and lower the count after each finished roll. The
 * lateinit vibrator and the MediaPlayer are set in initObserver, and the player is released in
 * onDestroy.
 */
package com.pelritro.mod_game.ui

import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import app.dialog.DialogFragmentHelper
import app.route.RouterNavigator
import app.settings.AppPreferences
import com.pelritro.basicmodule.base.mvvm.BaseMvvmActivity
import com.pelritro.basicmodule.base.mvvm.BaseViewModel
import com.pelritro.basicmodule.ktx.click
import com.pelritro.basicmodule.widgets.dialog.common.CommonUnCloseDialog
import com.pelritro.mod_game.R
import com.pelritro.mod_game.databinding.ActivityDiceRatioBinding
import callback.DiceRollCallback
import com.therouter.router.Route

@Route(path = "/game/DiceRatioActivity")
class DiceRatioActivity : BaseMvvmActivity<ActivityDiceRatioBinding, BaseViewModel>() {
    /**
     * Guards ivRock. It is true from the start of an animation until that roll's onFinished, so a
     * second tap cannot start an overlapping roll.
     */
    private var rolling = false
    /**
     * Null until initObserver and again after onDestroy. Calls use ?. so a missing player only
     * skips the sound.
     */
    private var player: MediaPlayer? = null

    private lateinit var sensorManager: SensorManager
    private var accelerometer: Sensor? = null
    private lateinit var vibrator: Vibrator

    /**
     * Lowers the stored count only when it is above zero, so it never goes negative. For example,
     * 1 becomes 0, and the next non-VIP tap shows the dialog. The whole config object is read and
     * written back.
     */
    private fun consumeRatioDice() {
        val config = AppPreferences.getDimeTimeConfig()
        if (config.ratioDice > 0) { config.ratioDice -= 1; AppPreferences.setDimeTimeConfig(config) }
    }

    private fun rollDice() {
        // The count is lowered only in onFinished, so this check sees the value from before the
        // current roll.
        if (AppPreferences.getDimeTimeConfig().ratioDice == 0) {
            showNoTimesDialog(); return
        }
        // Set before the animation starts and cleared only in onFinished, so taps on ivRock are
        // ignored until the current roll reports its value.
        rolling = true
        binding.tipsView.visibility = View.GONE
        // Sound and touch settings are read again on every roll, so changes made on the settings
        // screen apply to the next roll.
        if (AppPreferences.getDiceRatioConfig().sound) {
            player?.start()
        }
        if (vibrator.hasVibrator() && AppPreferences.getDiceRatioConfig().touch) {
            vibrator.vibrate(500) // 500ms 震动
        }
        binding.diceView.animateDice(object : DiceRollCallback {
            override fun onFinished(value: Int) {
                binding.tipsView.visibility = View.VISIBLE
                binding.resultText.text = value.toString()
                rolling = false
                // The value is shown first and the count is lowered afterwards, so a roll costs a
                // use only once its animation reports a result.
                consumeRatioDice()
            }

            override fun onStart() {
                binding.tipsView.visibility = View.GONE
            }
        })
    }

    /**
     * The negative button closes the dialog and finishes this screen. The positive button opens
     * the VIP center when logged in, or login otherwise, and leaves this screen open.
     */
    private fun showNoTimesDialog() {
        val dialog = CommonUnCloseDialog()
        dialog.setContentText(getString(R.string.demo_times_empty))
        dialog.setNegativeCallback {
            dialog.dismissAllowingStateLoss(); finish()
        }
        dialog.setPositiveCallback {
            dialog.dismissAllowingStateLoss()
            if (AppPreferences.isLoggedIn()) {
                RouterNavigator.getRoute("/mine/VipCenterActivity").navigation()
            } else {
                RouterNavigator.getRoute("/login/LoginActivity").navigation()
            }
        }
        DialogFragmentHelper.addToBaseActivity(dialog, this)
    }

    override fun initListener() {
        binding.ivBack.click { finish() }
        // Request code 10001 lets onActivityResult recognize the return from settings.
        binding.ivSetting.click { RouterNavigator.getRoute("/game/DiceRatioSettingActivity").navigation(this, 10001) }
        binding.ivRock.click {
            if (!rolling) {
                // Only non-VIP taps check the remaining count. The VIP branch repeats rollDice
                // without that check, and it still calls consumeRatioDice when the roll finishes.
                if (!AppPreferences.isVip()) {
                    rollDice()
                } else {
                    // Rolls without checking the remaining times
                    rolling = true
                    binding.tipsView.visibility = View.GONE
                    if (AppPreferences.getDiceRatioConfig().sound) {
                        player?.start()
                    }
                    if (vibrator.hasVibrator() && AppPreferences.getDiceRatioConfig().touch) {
                        vibrator.vibrate(500) // 500ms 震动
                    }
                    binding.diceView.animateDice(object : DiceRollCallback {
                        override fun onFinished(value: Int) {
                            binding.tipsView.visibility = View.VISIBLE
                            binding.resultText.text = value.toString()
                            rolling = false
                            consumeRatioDice()
                        }

                        override fun onStart() {
                            binding.tipsView.visibility = View.GONE
                        }
                    })
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10001: request code of the dice ratio settings screen
        if (requestCode == 10001) {
            // This runs for any result code, including a cancel, because only requestCode is
            // checked.
            binding.diceView.resetDiceState()
        }
    }

    override fun initObserver() {
        // MediaPlayer.create can return null when it fails, which is why the field is nullable.
        player = MediaPlayer.create(this, R.raw.throw_dice)
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
    }

    override fun initView() {

    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun createBinding(): ActivityDiceRatioBinding {
        return ActivityDiceRatioBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the field after release turns later player?.start calls into no-ops.
        player?.release()
        player = null
    }

}
