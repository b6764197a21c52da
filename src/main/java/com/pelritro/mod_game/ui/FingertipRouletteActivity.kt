/*
 * Shows the fingertip roulette screen and, for non-VIP users, limits it by a stored use count read
 * from and written back to AppPreferences. When the wheel picks a winner, one use is subtracted
 * and saved. On every resume and after each wheel reset, the count is checked again. A count of
 * zero shows the empty dialog, which either closes the screen or routes to the VIP center or to
 * login; any other count shows the init dialog.
 */
package com.pelritro.mod_game.ui

import android.os.Bundle
import com.pelritro.basicmodule.base.mvvm.BaseMvvmActivity
import com.pelritro.basicmodule.base.mvvm.BaseViewModel
import com.pelritro.basicmodule.widgets.dialog.common.CommonUnCloseDialog
import com.pelritro.mod_game.R
import com.pelritro.mod_game.databinding.ActivityFingertipRouletteBinding
import com.pelritro.mod_game.dialog.FingertipRouletteInitDialog
import app.dialog.DialogFragmentHelper
import app.route.RouterNavigator
import app.settings.AppPreferences
import app.widget.WheelChangeListener
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.therouter.router.Route

@Route(path = "/game/FingertipRouletteActivity")
class FingertipRouletteActivity : BaseMvvmActivity<ActivityFingertipRouletteBinding, BaseViewModel>() {
    override fun createBinding() = ActivityFingertipRouletteBinding.inflate(layoutInflater)

    override fun handleIntent(bundle: Bundle?) {

    }


    /**
     * Reads the config, lowers it and saves it back only while the count is above zero, so it
     * never goes below zero. For example, 1 becomes 0 and is saved, while 0 stays 0 and nothing is
     * written.
     */
    private fun useRoulette() {
        val preferences = AppPreferences
        val timeConfig = preferences.getDimeTimeConfig()
        if (timeConfig.roulette > 0) {
            timeConfig.roulette--
            preferences.setDimeTimeConfig(timeConfig)
        }
    }

    /**
     * 只检查次数为0的情况
     */
    private fun checkRouletteState(){
        val preferences = AppPreferences
        val timeConfig = preferences.getDimeTimeConfig()
        // Only an exact zero counts as empty, so any other value, including a negative one, leads
        // to the init dialog.
        if (timeConfig.roulette == 0) {
            showEmptyDialog()
        } else {
            showInitDialog()
        }
    }

    private fun showInitDialog() {
        // The confirm callback only dismisses the dialog and takes no other action.
        val nextDialog = FingertipRouletteInitDialog().newInstance()
        nextDialog.confirmCallback = {
            nextDialog.dismissAllowingStateLoss()
        }
        DialogFragmentHelper.addToBaseActivity(nextDialog, this)
    }

    private fun showEmptyDialog() {
        val emptyDialog = CommonUnCloseDialog()
        val tips = getString(R.string.demo_times_empty)
        emptyDialog.setContentText(tips)
        emptyDialog.setNegativeCallback {
            emptyDialog.dismissAllowingStateLoss()
            // The negative choice leaves the screen, because with no uses left the wheel cannot be
            // played.
            finish()
        }
        // The positive choice routes away but does not finish this activity, so coming back runs
        // onResume again and re-checks the count.
        emptyDialog.setPositiveCallback {
            emptyDialog.dismissAllowingStateLoss()
            if (AppPreferences.isLoggedIn()) {
                //已登录->去VIP会员中心
                RouterNavigator.getRoute("/mine/VipCenterActivity").navigation()
            } else {
                //未登录->登录
                RouterNavigator.getRoute("/login/LoginActivity").navigation()
            }
        }
        DialogFragmentHelper.addToBaseActivity(emptyDialog, this)
    }

    override fun initView() {
    }

    override fun initListener() {
        binding.apply {
            // This flag is captured by the click lambda and shared across taps. Any tap made
            // during the 600 ms after the first one is ignored, which stops finish from being
            // called more than once.
            var isSingleClick = false
            ivBack.setOnClickListener {
                MainScope().launch {
                    if (!isSingleClick) {
                        finish()
                        isSingleClick = true
                        delay(600L)
                        isSingleClick = false
                    }
                }
            }
            rouletteView.setOnChangeListener(object : WheelChangeListener {
                // Non-VIP users are charged one use when a spin has picked its winner. VIP users
                // are never charged.
                override fun onWinnerSelected() {
                    if(!AppPreferences.isVip()){
                        useRoulette()
                    }
                }

                // Re-checks once the fingers are lifted, so a spin that used the last count shows
                // the empty dialog next.
                override fun onReset() {
                    if(!AppPreferences.isVip()){
                        checkRouletteState()
                    }
                }
            })
        }
    }

    override fun initData() {

    }

    /**
     * VIP status and the count are read again on each resume, so changes made on other screens
     * take effect here.
     */
    override fun onResume() {
        super.onResume()
        if(!AppPreferences.isVip()){
            checkRouletteState()
        }
    }
}
