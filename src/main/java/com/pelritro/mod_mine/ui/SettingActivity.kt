/*
 * Shows the settings screen: cache size, app version and rows that depend on login state, and
 * sends taps to dialogs or other routed screens. The close-account, log-out and export rows follow
 * AppPreferences.isLoggedIn(). That state is read in setupViews and again on every onResume, so
 * coming back from another screen refreshes them. Closing an account uses a two-step CommonDialog
 * that calls viewModel.cancelAccount(). The cancelResult LiveData, observed in initObserver, then
 * logs out, sets result 10002 and finishes.
 */
package com.pelritro.mod_mine.ui

import android.os.Bundle
import android.view.View
import com.pelritro.basicmodule.base.mvvm.BaseMvvmActivity
import com.pelritro.basicmodule.ktx.click
import com.pelritro.basicmodule.widgets.dialog.common.CommonDialog
import com.pelritro.mod_mine.R
import com.pelritro.mod_mine.databinding.ActivitySettingBinding
import com.pelritro.mod_mine.model.MineViewModel
import common.CacheManager
import app.dialog.DialogFragmentHelper
import app.route.RouterNavigator
import app.settings.AppPreferences
import app.util.ToastUtils
import com.therouter.router.Route

@Route(path = "/mine/SettingActivity")
class SettingActivity : BaseMvvmActivity<ActivitySettingBinding, MineViewModel>() {

    override fun createBinding(): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
    }

    override fun initObserver() {
        super.initObserver()
        // Runs on every cancelResult emission whatever its value. Logout happens here, after the
        // ViewModel reports back, not when the dialog is confirmed.
        viewModel.cancelResult.observe(this) {
            ToastUtils.showToast(getString(R.string.cancel_account_success))
            AppPreferences.logout()
            setResult(10002)
            finish()
        }
    }

    private fun showClearCacheDialog() {
        val dialog = CommonDialog()
        dialog.setContentText(getString(R.string.clear_cache_tip))
        dialog.setOnNegativeClick {
            dialog.dismissAllowingStateLoss()
        }
        dialog.setOnPositiveClick {
            dialog.dismissAllowingStateLoss()
            CacheManager.clearCache(this@SettingActivity)
            // The size is read again after clearing, so the label shows whatever CacheManager
            // reports afterwards rather than an assumed value.
            binding.tvCacheSize.text = CacheManager.getCacheSize(this@SettingActivity)
        }
        DialogFragmentHelper.addToBaseActivity(dialog, this)
    }

    private fun showCloseAccountDialog() {
        // Local counter captured by the positive-click lambda and reset each time the dialog is
        // built, so every attempt needs two confirmations. The first tap (0 < 1) swaps in the
        // second warning and sets the counter to 1. The second tap calls cancelAccount and
        // dismisses.
        var tipTimes = 0
        // 显示关闭账号确认对话框
        val dialog = CommonDialog()
        dialog.setContentText(getString(R.string.close_an_account_tip))
        dialog.setOnNegativeClick {
            dialog.dismissAllowingStateLoss()
        }
        dialog.setOnPositiveClick {
            if (tipTimes < 1) {
                dialog.setContentText(getString(R.string.close_an_account_tip_again))
                tipTimes++
            } else {
                viewModel.cancelAccount()
                dialog.dismissAllowingStateLoss()
            }
        }
        DialogFragmentHelper.addToBaseActivity(dialog, this)
    }

    override fun initListener() {
        binding.ivBack.click {
            // Leaving through the back icon reports result code 10005 to the caller before
            // finishing.
            setResult(10005)
            finish()
        }
        binding.layoutClearCache.click {
            showClearCacheDialog()
        }
        binding.layoutCloseAnAccount.click {
            showCloseAccountDialog()
        }

        binding.layoutUserAgreement.click {
            RouterNavigator.getRoute("/basic_module/H5Activity")
                .withString("url", "https://service.example/?s=V1.Agreement.User")
                .navigation()
        }

        binding.layoutPrivacyAgreement.click {
            RouterNavigator.getRoute("/basic_module/H5Activity")
                .withString("url", "https://service.example/?s=V1.Agreement.Privacy")
                .navigation()
        }

        binding.tvLoginOut.click {
            // Logout hides the three logged-in rows at once, then opens the login screen. When
            // this screen resumes, onResume re-reads isLoggedIn, so a fresh login shows the rows
            // again.
            AppPreferences.logout()
            binding.layoutCloseAnAccount.visibility = View.GONE
            binding.tvLoginOut.visibility = View.GONE
            binding.layoutInfoExport.visibility = View.GONE
            RouterNavigator.getRoute("/login/LoginActivity").navigation()
        }

        binding.layoutInfoExport.click {
            RouterNavigator.getRoute("/mine/ExportUserInfoActivity").navigation()
        }

    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // Initial fill of cache size, row visibility and version. onResume repeats the same steps.
        binding.tvCacheSize.text = CacheManager.getCacheSize(this)
        binding.layoutCloseAnAccount.visibility =
            if (AppPreferences.isLoggedIn()) View.VISIBLE else View.GONE
        binding.tvLoginOut.visibility =
            if (AppPreferences.isLoggedIn()) View.VISIBLE else View.GONE
        binding.layoutInfoExport.visibility =
            if (AppPreferences.isLoggedIn()) View.VISIBLE else View.GONE

        val pm = packageManager!!
        // Flags 0 ask for basic info on this app's own package. Its versionName fills the
        // version_code format string.
        val info = pm.getPackageInfo(packageName, 0)
        binding.tvVersion.text = getString(R.string.version_code, info.versionName)
    }

    override fun onResume() {
        // Same refresh as setupViews, so cache size, rows and version reflect changes made on
        // screens opened from here.
        super.onResume()
        binding.tvCacheSize.text = CacheManager.getCacheSize(this)
        binding.layoutCloseAnAccount.visibility =
            if (AppPreferences.isLoggedIn()) View.VISIBLE else View.GONE
        binding.tvLoginOut.visibility =
            if (AppPreferences.isLoggedIn()) View.VISIBLE else View.GONE
        binding.layoutInfoExport.visibility =
            if (AppPreferences.isLoggedIn()) View.VISIBLE else View.GONE

        val pm = packageManager!!
        val info = pm.getPackageInfo(packageName, 0)
        binding.tvVersion.text = getString(R.string.version_code, info.versionName)
    }

    override fun initData() {

    }

}
