/*
 * Routes app launch to the agreement screen, a splash ad or MainActivity. On a cold start it
 * requests the ad config and a 5-second countdown from the view model. The config observer stores
 * a non-empty list in AdConfig.adList and loads the ad only when AdConfig.isAdIdShown(1) is true;
 * otherwise it goes to main. A hot start loads the ad directly, and on close or error it finishes
 * only itself. setSystemIntent(true) is set at launch and cleared before going to main or
 * finishing after a hot-start ad.
 */
package com.pelritro.mod_main.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelritro.basicmodule.base.ad.AdConfig
import com.pelritro.basicmodule.base.app.BaseApplication
import com.pelritro.basicmodule.base.mvvm.BaseMvvmActivity
import com.pelritro.mod_main.databinding.ActivitySplashBinding
import com.pelritro.mod_main.model.MainViewModel
import ads.callback.SplashAdCallback
import ads.gromore.GroMoreAdProvider
import app.route.RouterNavigator
import app.settings.AppPreferences
import java.util.Date
import com.therouter.router.Route

@Route(path = "/basic_module/SplashActivity")
class SplashActivity : BaseMvvmActivity<ActivitySplashBinding, MainViewModel>() {
    /**
     * Exposed as a plain Java field; it picks the hot or cold path in initRouter, initView and
     * both ad callbacks.
     */
    @JvmField
    var isHot = false
    private var startStep = 1

    companion object {
        /**
         * 启动页面方法
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SplashActivity::class.java))
        }
    }

    override fun createBinding() = ActivitySplashBinding.inflate(layoutInflater)

    override fun initRouter() {
        // Must run before isHot is read below and in initView.
        RouterNavigator.inject(this)
        if (isHot) {
            startStep = 2
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (AppPreferences.isAgreementAccepted()) {
            if (isHot) {
                loadSplashAd()
            } else {
                // The result arrives through the adConfigs observer; the countdown observer can
                // also call goToMain.
                viewModel.getAdConfig()
                // Fallback: goes to main after 5 s if neither the config nor the ad has done so.
                viewModel.delayTime(5000)
            }
        } else {
            // No config or ad is requested until the agreement is accepted; finishing keeps the
            // splash screen off the back stack.
            RouterNavigator.getRoute("/login/AgreementActivity").navigation()
            finish()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.adConfigs.observe(this) { data ->
            if (data.isNotEmpty()) {
                // Clearing first replaces the shared list, so a repeated delivery does not
                // duplicate entries.
                AdConfig.adList.clear()
                AdConfig.adList.addAll(data)
                if (AdConfig.isAdIdShown(1)) {
                    loadSplashAd()
                } else {
                    goToMain()
                }
            } else {
                goToMain()
            }
        }
        viewModel.countdown.observe(this) {
            // Disables the ad manager before leaving, as the ad close and error callbacks do.
            BaseApplication.getInstance().setAdManagerEnabled(false)
            goToMain()
        }
    }

    override fun initListener() {

    }

    override fun onLaunchStarted() {
        BaseApplication.getInstance().setSystemIntent(true)
    }

    /**
     * 加载开屏广告
     */
    private fun loadSplashAd() {
        // Records the start of the load as the last ad shown time, in epoch milliseconds.
        BaseApplication.getInstance().setLastAdShownTime(Date().time)
        // If sharedInstance is null, the call is skipped and no callback arrives; a cold start
        // then depends on the 5-second countdown.
        GroMoreAdProvider.sharedInstance?.loadSplashAd("YOUR_SPLASH_AD_ID",
            this,
            binding.layoutAd,
            0,
            0,
            object : SplashAdCallback {
                override fun onAdClosed() {
                    BaseApplication.getInstance().setAdManagerEnabled(false)
                    // A hot start returns to the screen beneath this one; a cold start opens main.
                    if (isHot) {
                        BaseApplication.getInstance().setSystemIntent(false)
                        finish()//只关闭当前 Activity，而不是整个 App
                    } else {
                        goToMain()
                    }
                }

                override fun onAdShow() {
                }

                override fun onAdClicked() {
                }

                // Errors end the same way as a close, so startup never waits on a failed ad.
                override fun onError(message: String) {
                    BaseApplication.getInstance().setAdManagerEnabled(false)
                    if (isHot) {
                        BaseApplication.getInstance().setSystemIntent(false)
                        finish()//只关闭当前 Activity，而不是整个 App
                    } else {
                        goToMain()
                    }
                }
            })
    }

    /**
     * 跳转
     */
    private fun goToMain() {
        // Cleared before starting MainActivity; finish removes the splash screen from the back
        // stack.
        BaseApplication.getInstance().setSystemIntent(false)
        MainActivity.start(this)
        finish()
    }

}
