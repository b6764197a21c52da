package com.pelritro.mod_game.ui

import android.os.Bundle
import app.dialog.DialogFragmentHelper
import app.settings.AppPreferences
import com.pelritro.basicmodule.base.mvvm.BaseMvvmActivity
import com.pelritro.basicmodule.base.mvvm.BaseViewModel
import com.pelritro.mod_game.databinding.ActivityDiceRatioSettingBinding
import com.pelritro.mod_game.dialog.DiceRatioSizeDialog
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.therouter.router.Route

/**
 * 设置  骰子比大
 */
@Route(path = "/game/DiceRatioSettingActivity")
class DiceRatioSettingActivity : BaseMvvmActivity<ActivityDiceRatioSettingBinding, BaseViewModel>() {

    override fun createBinding(): ActivityDiceRatioSettingBinding {
        return ActivityDiceRatioSettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Reads the stored dice settings once when the screen opens: sound and touch become the
        // selected state of their icons, and size is shown as text.
        val config = AppPreferences.getDiceRatioConfig()
        binding.ivSound.isSelected = config.sound
        binding.ivTouch.isSelected = config.touch
        binding.tvSize.text = config.size.toString()
    }

    override fun initListener() {
        // 每个按钮各自防止 600ms 内重复点击
        var isBackSingleClick = false
        // The back button finishes the screen with result code 10001.
        binding.ivBack.setOnClickListener {
            // Each tap launches a new coroutine on MainScope. The captured flag is shared by all
            // of this button's taps, so a tap within 600 ms of the last handled one returns early.
            MainScope().launch {
                if (isBackSingleClick) return@launch
                setResult(10001)
                finish()
                // finish() does not cancel this coroutine, so the flag is still set and reset
                // after the screen closes.
                isBackSingleClick = true
                delay(600L)
                isBackSingleClick = false
            }
        }

        // 音效
        var isSoundSingleClick = false
        binding.ivSound.setOnClickListener {
            MainScope().launch {
                if (isSoundSingleClick) return@launch
                // The config is read fresh on each tap, toggled, and written back. The icon then
                // mirrors the saved value, so a stored true becomes false and the icon is
                // deselected.
                var config = AppPreferences.getDiceRatioConfig()
                config.sound = !config.sound
                AppPreferences.setDiceRatioConfig(config)
                binding.ivSound.isSelected = config.sound
                isSoundSingleClick = true
                delay(600L)
                isSoundSingleClick = false
            }
        }

        // 触摸开关
        var isTouchSingleClick = false
        binding.ivTouch.setOnClickListener {
            MainScope().launch {
                if (isTouchSingleClick) return@launch
                // This follows the same read, toggle, save and mirror sequence as sound, applied
                // to the touch setting.
                var config = AppPreferences.getDiceRatioConfig()
                config.touch = !config.touch
                AppPreferences.setDiceRatioConfig(config)
                binding.ivTouch.isSelected = config.touch
                isTouchSingleClick = true
                delay(600L)
                isTouchSingleClick = false
            }
        }

        // 骰子大小
        var isSizeSingleClick = false
        binding.layoutSize.setOnClickListener {
            MainScope().launch {
                if (isSizeSingleClick) return@launch
                // The flag is set only after the dialog is requested, which keeps a quick double
                // tap from opening a second dialog.
                showSizeDialog()
                isSizeSingleClick = true
                delay(600L)
                isSizeSingleClick = false
            }
        }
    }

    override fun initObserver() {

    }

    private fun showSizeDialog() {
        val dialog = DiceRatioSizeDialog().newInstance()
        // The label re-reads the size from AppPreferences rather than receiving it, so it changes
        // only if the dialog has saved the new size before calling back.
        dialog.onSizeSelected = {
            binding.tvSize.text = AppPreferences.getDiceRatioConfig().size.toString()
            dialog.dismissAllowingStateLoss()
        }
        DialogFragmentHelper.addToBaseActivity(dialog, this)
    }
}
