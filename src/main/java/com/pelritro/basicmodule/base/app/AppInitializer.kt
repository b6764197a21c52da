/*
 * Runs the app's startup setup in a fixed order. It turns on router debug output, installs a
 * default pull-to-refresh header, optionally overrides the API address, then starts crash
 * reporting and the repository layer. SDKs that need consent are started only if the agreement was
 * already accepted. initSdks is public, so callers outside init can start analytics and the ad SDK
 * once the agreement is accepted.
 */
package com.pelritro.basicmodule.base.app

import ads.gromore.AdSdkManager
import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import app.analytics.AnalyticsHelper
import app.api.ApiConfig
import app.common.ChannelHelper
import app.crash.CrashReporter
import app.report.CrashReportConfig
import app.settings.AppPreferences
import com.pelritro.mod_base_res.R
import com.selmetra.lib_repository.RepositoryBuilder
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.therouter.TheRouter

/**
 * 应用初始化器
 * 负责统一管理应用启动时的各项初始化任务
 */
object AppInitializer {
    
    /**
     * 初始化应用
     */
    fun init(application: Application) {
        // 1. 首先启用调试日志
        enableDebugLog()
        
        // 2. 注册第三方库配置
        registerRefreshHeader()
        
        // 接口地址：设置 app.api.url 时指向该服务（如本机的测试服务），否则用默认地址
        System.getProperty("app.api.url")?.let { ApiConfig.updateApiUrl(it) }

        // 3. 初始化核心库
        CrashReporter.initCrashReport(CrashReportConfig())

        // Runs after crash reporting is set up and after any API URL override has been applied.
        RepositoryBuilder().initialize(application)
        
        // 4. 如果已同意协议，初始化需要同意后才能使用的SDK
        if(AppPreferences.isAgreementAccepted()) {
            initSdks(application)
        }
    }
    
    /**
     * 注册刷新头
     */
    private fun registerRefreshHeader() {
        // The creator is registered globally, so it applies to every SmartRefreshLayout created
        // afterwards, with createRefreshHeader building a new header each time.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            createRefreshHeader(context, layout)
        }
    }

    /**
     * 初始化需要同意后才能使用的SDK
     */
    fun initSdks(application: Application) {

        // Takes the application from BaseApplication.getInstance() instead of the parameter, so
        // BaseApplication must have stored its instance first; its onCreate does so before calling
        // init.
        initAnalytics(BaseApplication.getInstance())
        AdSdkManager.init(application)
        AdSdkManager.start(application)
    }
    
    /**
     * 在 attachBaseContext 中调用
     */
    fun attachMultiDex(context: Context?) {
        // 初始化MultiDex
        installMultiDex(context)
    }
    
    /**
     * 安装MultiDex
     */
    private fun installMultiDex(context: Context?) {
        MultiDex.install(context)
    }
    
    /**
     * 启用调试日志
     */
    private fun enableDebugLog() {
        TheRouter.isDebug = true
    }
    
    /**
     * 创建刷新头
     */
    private fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
        // Uses a transparent background with the gray accent, and the returned header hides the
        // last-refresh time.
        layout.setPrimaryColorsId(R.color.transparent, R.color.gray_4e4e4e)
        return ClassicsHeader(context).setEnableLastTime(false)
    }

    private fun initAnalytics(application: Application) {
        AnalyticsHelper.init(application, "YOUR_APP_KEY", ChannelHelper.getChannel(), true)

    }
}
