/*
 * Lets the user draw a set of random numbers from a minimum, a maximum, a count and an on/off
 * switch, all passed to RandomNumberViewModel.generate. Results come back through the view model's
 * numbers LiveData. Each result is shown as text, then one use is taken from the stored random
 * counter. Users who are not VIP see a blocking dialog once that counter is zero. Inputs are
 * prefilled from a saved JSON config, or from the defaults below when none is stored.
 */
package com.pelritro.mod_game.ui

import android.os.Bundle
import android.text.InputType
import app.common.GsonUtils
import app.dialog.DialogFragmentHelper
import app.model.RandomNumberConfigBean
import app.route.RouterNavigator
import app.settings.AppPreferences
import app.util.ToastUtils
import com.pelritro.basicmodule.base.mvvm.BaseMvvmActivity
import com.pelritro.basicmodule.ktx.click
import com.pelritro.basicmodule.widgets.dialog.common.CommonUnCloseDialog
import com.pelritro.mod_game.R
import com.pelritro.mod_game.databinding.ActivityRandomNumberBinding
import com.pelritro.mod_game.model.RandomNumberViewModel
import com.therouter.router.Route

@Route(path = "/game/RandomNumberActivity")
class RandomNumberActivity :
    BaseMvvmActivity<ActivityRandomNumberBinding, RandomNumberViewModel>() {

    /**
     * Fallback values used by restoreInputs only when no saved config string exists.
     */
    private val defaultMinNumber = 1
    private val defaultMaxNumber = 20
    private val defaultNumberCount = 10

    override fun createBinding() = ActivityRandomNumberBinding.inflate(layoutInflater)

    override fun initResponseListener() {
        super.initResponseListener()
        viewModel.message.observe(this) {
            ToastUtils.showToast(it)
        }

        // Runs once per emitted list, so the counter drops once for each delivered result, not for
        // each click.
        viewModel.numbers.observe(this) {
            val sb = StringBuilder()
            it.forEach { number ->
                sb.append(number)
                sb.append("\u3000")
            }
            binding.tvContent.text = sb.toString()
            consumeRandomChance()
        }
    }

    private fun consumeRandomChance() {
        // Reads the stored config, lowers random by one and writes the whole config back. The > 0
        // guard keeps the counter from going negative.
        val config = AppPreferences.getDimeTimeConfig()
        if (config.random > 0) {
            config.random -= 1
            AppPreferences.setDimeTimeConfig(config)
        }
    }

    private fun generateNumbers() {
        // Only a count of exactly zero blocks generation; any other value goes on to the view
        // model.
        if (AppPreferences.getDimeTimeConfig().random == 0) {
            showEmptyTimesDialog()
            return
        }

        viewModel.generate(
            binding.inputMin.text.toString(),
            binding.inputMax.text.toString(),
            binding.inputCount.text.toString(),
            binding.ivSwitch.isSelected
        )
    }

    private fun showEmptyTimesDialog() {
        val dialog = CommonUnCloseDialog()
        dialog.setContentText(getString(R.string.demo_times_empty))
        // Declining closes both the dialog and this screen.
        dialog.setNegativeCallback { dialog.dismissAllowingStateLoss(); finish() }
        dialog.setPositiveCallback {
            dialog.dismissAllowingStateLoss()
            // Accepting opens the VIP centre for logged-in users and the login screen otherwise.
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
        binding.ivSwitch.click {
            binding.ivSwitch.isSelected = !binding.ivSwitch.isSelected
        }
        binding.tvReset.click {
            // VIP users skip the counter check and call generate directly.
            if (!AppPreferences.isVip()) {
                generateNumbers()
            } else {
                viewModel.generate(
                    binding.inputMin.text.toString(),
                    binding.inputMax.text.toString(),
                    binding.inputCount.text.toString(),
                    binding.ivSwitch.isSelected
                )
            }
        }
    }

    override fun restoreInputs() {
        val json = AppPreferences.getRandomNumberConfig()
        // An empty string is treated as no saved config, so the defaults are used.
        if (json.isNotEmpty()) {
            val config = GsonUtils.fromJson(json, RandomNumberConfigBean::class.java)
            binding.inputMin.setText(config.minNumber.toString())
            binding.inputMax.setText(config.maxNumber.toString())
            binding.inputCount.setText(config.numberCount.toString())
            binding.ivSwitch.isSelected = config.isRepeat
        } else {
            binding.inputMin.setText(defaultMinNumber.toString())
            binding.inputMax.setText(defaultMaxNumber.toString())
            binding.inputCount.setText(defaultNumberCount.toString())
            binding.ivSwitch.isSelected = false
        }
    }

    override fun onInitComplete() {}

    override fun setupInputTypes(savedInstanceState: Bundle?) {
        // Restricts all three fields to numeric keyboard input.
        binding.inputMin.inputType = InputType.TYPE_CLASS_NUMBER
        binding.inputMax.inputType = InputType.TYPE_CLASS_NUMBER
        binding.inputCount.inputType = InputType.TYPE_CLASS_NUMBER
    }
}
