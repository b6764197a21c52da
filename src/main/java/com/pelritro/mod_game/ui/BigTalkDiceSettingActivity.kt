/*
 * Shows the dice game's sound, touch and size settings stored in AppPreferences and lets the user
 * change them. Each toggle reads the stored config, flips one flag, saves it and sets the icon's
 * selected state to match. The size is picked in a dialog, then the label is read back from
 * preferences.
 */
package com.pelritro.mod_game.ui

import android.os.Bundle
import app.dialog.DialogFragmentHelper
import app.settings.AppPreferences
import com.pelritro.basicmodule.base.mvvm.BaseMvvmActivity
import com.pelritro.basicmodule.base.mvvm.BaseViewModel
import com.pelritro.basicmodule.ktx.click
import com.pelritro.mod_game.databinding.ActivityBigTalkDiceSettingBinding
import com.pelritro.mod_game.dialog.BigTalkDiceSizeDialog
import com.therouter.router.Route

@Route(path = "/game/BigTalkDiceSettingActivity")
class BigTalkDiceSettingActivity : BaseMvvmActivity<ActivityBigTalkDiceSettingBinding, BaseViewModel>() {


    override fun initView(savedInstanceState: Bundle?) {

        // Fills the views once from the stored config; after this, each handler updates only its
        // own view.
        with(AppPreferences.getBigTalkDiceConfig()) {
            binding.ivSound.isSelected = sound
            binding.ivTouch.isSelected = touch
            binding.tvSize.text = size.toString()
        }

    }

    override fun initObserver() {
    }

    override fun initListener() {
        binding.ivBack.click {
            finish()
        }

        binding.ivSound.click {
            // Reads the config again on each click, so a size saved by the dialog is kept when
            // this flag is written back.
            AppPreferences.getBigTalkDiceConfig().also {
                it.sound = !it.sound
                AppPreferences.setBigTalkDiceConfig(it)
                binding.ivSound.isSelected = it.sound
            }
        }


        binding.ivTouch.click {
            AppPreferences.getBigTalkDiceConfig().also {
                it.touch = !it.touch
                AppPreferences.setBigTalkDiceConfig(it)
                binding.ivTouch.isSelected = it.touch
            }
        }

        binding.layoutSize.click {
            showSizeDialog()
        }
    }

    private fun showSizeDialog(){
        val dialog = BigTalkDiceSizeDialog().newInstance()
        // The label is read back from preferences, so this relies on the dialog saving the new
        // size before it calls back.
        dialog.callback={
            binding.tvSize.text = AppPreferences.getBigTalkDiceConfig().size.toString()
            dialog.dismissAllowingStateLoss()
        }
        DialogFragmentHelper.addToBaseActivity(dialog,this)
    }


    override fun createBinding(): ActivityBigTalkDiceSettingBinding = ActivityBigTalkDiceSettingBinding.inflate(layoutInflater)
    override fun initData(){

    }
}
