/*
 * Shows the user's mobile number and, when export is tapped, opens a dialog whose email callback
 * starts an export through the view model; the observer in observeData ends the loading state when
 * a result arrives.
 */
package com.pelritro.mod_mine.ui

import android.os.Bundle
import com.pelritro.basicmodule.base.mvvm.BaseMvvmActivity
import com.pelritro.basicmodule.ktx.click
import com.pelritro.mod_mine.databinding.ActivityExportUserInfoBinding
import com.pelritro.mod_mine.dialog.ExportInfoDialog
import com.pelritro.mod_mine.model.MineViewModel
import app.dialog.DialogFragmentHelper
import app.settings.AppPreferences
import app.util.ToastUtils
import com.therouter.router.Route

@Route(path = "/mine/ExportUserInfoActivity")
class ExportUserInfoActivity : BaseMvvmActivity<ActivityExportUserInfoBinding,MineViewModel>()   {

    override fun createBinding(): ActivityExportUserInfoBinding = ActivityExportUserInfoBinding.inflate(layoutInflater)

    override fun initState(savedInstanceState: Bundle?) {}

    override fun initView() {
        binding.tvInfo.text = "手机号   ${AppPreferences.getUserInfo2().mobile}"
    }

    override fun initData() {}

    override fun initListener() {
        binding.ivBack.click{finish()}
        binding.tvExport.click {
            showExportDialog()
        }
    }

    override fun observeData() {

        super.observeData()

       // The emitted value is ignored, so every emission of exportResult dismisses the loading
       // indicator and shows the success toast.
       viewModel.exportResult.observe(this){
           dismissLoading()
           ToastUtils.showToast("导出成功！")
        }
    }

    private fun showExportDialog() {

        ExportInfoDialog().apply {
            // Loading is shown before the request so the exportResult observer has an indicator to
            // dismiss.
            emailCallback={email->
                showLoading()
                viewModel.exportUserInfo(email)
            }
            DialogFragmentHelper.addToBaseActivity(this,this@ExportUserInfoActivity)
        }

    }
}
