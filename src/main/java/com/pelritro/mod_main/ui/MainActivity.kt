/*
 * Sets up the main screen: MainPagerHelper wires the tab bar and view pager, and a center button
 * returns to the default tab while a Lottie animation replaces its icon. Back presses need two
 * taps: the first shows a toast and sets a flag that a main-thread Handler clears after 2 seconds,
 * and a second tap within that window finishes the activity. onDestroy removes any reset still
 * pending. Each RestartMainEvent received starts a new MainActivity.
 */
package com.pelritro.mod_main.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import events.RestartMainEvent
import com.pelritro.basicmodule.base.mvvm.BaseMvvmActivity
import com.pelritro.mod_main.R
import com.pelritro.mod_main.databinding.ActivityMainBinding
import com.pelritro.mod_main.helper.MainPagerHelper
import com.pelritro.mod_main.model.MainViewModel
import app.util.ToastUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * MainActivity 首页
 */
class MainActivity : BaseMvvmActivity<ActivityMainBinding, MainViewModel>() {
    /**
     * Set only by the first back press and cleared only by resetExitTask, so it is true for at
     * most about 2 seconds after a toast.
     */
    private var exitPending = false // 是否等待二次确认退出
    /**
     * Runs resetExitTask on the same thread as the back callback, so exitPending needs no locking.
     */
    private val handler = Handler(Looper.getMainLooper()) // 创建 Handler 绑定主线程 Looper
    /**
     * Kept as one instance so onDestroy can remove exactly the Runnable that was posted.
     */
    private val resetExitTask = Runnable {
        exitPending = false // 重置状态
    }

    companion object {
        /**
         * 启动页面方法
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }

    override fun createBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun initRouter() {
    }

    override fun onLaunchStarted() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // pagerHelper is lateinit, so the center-button click and any other read before this
        // assignment would throw UninitializedPropertyAccessException.
        pagerHelper = MainPagerHelper(this)
        pagerHelper.setup(
            this,
            binding.tabLayout,
            binding.viewPager,
            binding.ivCenter,
            binding.lottieCenter,
            binding.layoutCenter
        )
        // 设置Lottie动画
        binding.lottieCenter.setAnimation("anim_wheel.json")
        pagerHelper.selectDefaultTab(binding.tabLayout, binding.viewPager)
        pagerHelper.selectDefaultTab(binding.tabLayout, binding.viewPager)
        // The start state matches a center-button click: the animation is visible and the icon
        // hidden, so the click listener skips its switch until the animation view is hidden again.
        binding.layoutCenter.setBackgroundResource(R.drawable.shape_center_selected)
        binding.lottieCenter.visibility = View.VISIBLE
        // 播放 Lottie 动画
        binding.lottieCenter.playAnimation()
        binding.ivCenter.visibility = View.INVISIBLE
    }

    override fun initListener() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Example: a press at 0 s shows the toast; a press at 1.5 s finishes; a press at
                // 2.5 s shows the toast again, because the reset ran at 2 s.
                if (exitPending) {
                    // 已经点了一次退出，再次点击时直接退出
                    finish()
                } else {
                    // 弹出提示
                    ToastUtils.showToast(getString(R.string.press_again_exit_app))
                    exitPending = true
                    // 2秒后重置状态
                    handler.postDelayed(resetExitTask, 2000)
                }
            }
        })
        // Local debounce flag captured by the click lambda. MainScope runs on the main dispatcher,
        // so every read and write happens on the UI thread. Example: clicks at 0 and 300 ms leave
        // the second ignored; a click at 700 ms proceeds.
        var isSingleClick = false

        // 点击中间按钮切回默认 Tab
        binding.ivCenter.setOnClickListener {
            MainScope().launch {
                if (isSingleClick) return@launch
                // 只有当动画未显示时才执行切换
                if (binding.lottieCenter.visibility != View.VISIBLE) {
                    pagerHelper.selectDefaultTab(binding.tabLayout, binding.viewPager)
                    binding.layoutCenter.setBackgroundResource(R.drawable.shape_center_selected)
                    binding.lottieCenter.visibility = View.VISIBLE
                    // 播放 Lottie 动画
                    binding.lottieCenter.playAnimation()
                    binding.ivCenter.visibility = View.INVISIBLE
                }
                // 600ms 内忽略重复点击
                isSingleClick = true
                delay(600)
                isSingleClick = false
            }
        }
    }

    override fun isTransparent(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending reset from running after the activity is gone.
        handler.removeCallbacks(resetExitTask)
    }

    private lateinit var pagerHelper: MainPagerHelper

    /**
     * Delivered on the main thread. Any RestartMainEvent opens a new MainActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun restart(event: RestartMainEvent) {
        // Uses this activity as the Context; the current instance is not finished here.
        start(this)
    }

}
