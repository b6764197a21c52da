package com.pelritro.mod_wheel.ui

import android.os.Bundle
import app.route.RouterNavigator
import com.pelritro.basicmodule.base.mvvm.BaseMvvmActivity
import com.therouter.router.Route
import com.pelritro.mod_wheel.databinding.ActivityEditGroupBinding
import com.pelritro.mod_wheel.helper.EditPagerHelper
import com.pelritro.mod_wheel.model.WheelViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/wheel/EditGroupActivity")
class EditGroupActivity : BaseMvvmActivity<ActivityEditGroupBinding, WheelViewModel>() {

    @JvmField
    var tabIndex: Int = 0

    override fun initListener() {
        // One flag is captured by the listener and shared by every click on backImage, so a tap
        // within 600 ms of the last one is ignored.
        var isSingleClick = false
        binding.backImage.setOnClickListener {
            MainScope().launch {
                // ignore repeated clicks within the delay window
                if (isSingleClick) {
                    return@launch
                }
                finish()
                isSingleClick = true
                delay(600)
                isSingleClick = false
            }
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        // tabIndex picks the starting page and stays 0 when nothing sets it.
        val helper = EditPagerHelper(this)

        helper.setupPager(
            binding.tabList,
            binding.viewPager,
            tabIndex
        )

    }

    override fun initData() {

    }

    override fun createBinding(): ActivityEditGroupBinding {
        return ActivityEditGroupBinding.inflate(layoutInflater)
    }

    override fun initRouter() {
        RouterNavigator.inject(this)
    }

}
