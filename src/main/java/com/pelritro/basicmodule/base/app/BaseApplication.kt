/*
 * Application subclass that installs MultiDex and registers itself and an activity-list tracker
 * for activity callbacks. It observes process foreground changes through ProcessLifecycleOwner,
 * then hands startup to AppInitializer. When the process comes back to the foreground, the last
 * activity recorded on start is passed to an inner ad manager, which may open the splash route as
 * a hot start. Other code controls that manager through the setters at the bottom and reaches the
 * app through getInstance. Memory callbacks are forwarded to Glide.
 */
package com.pelritro.basicmodule.base.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import app.activity.ActivityListCallbacks
import app.route.RouterNavigator
import com.bumptech.glide.Glide
import com.pelritro.basicmodule.base.ad.AdConfig
import java.util.Date
import java.util.LinkedList
import kotlin.jvm.JvmStatic

open class BaseApplication : Application(), Application.ActivityLifecycleCallbacks,
    LifecycleObserver {
    private var activityStack: ActivityListCallbacks? = null
    private var currentActivity: Activity? = null
    private lateinit var appOpenAdManager: AppOpenAdManager
    private var memoryTrimmed = false

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
        AppInitializer.attachMultiDex(base)
    }

    override fun onCreate() {
        super.onCreate()
        appOpenAdManager = AppOpenAdManager()
        // Set before AppInitializer.init because initSdks reads getInstance(); calling getInstance
        // before this throws UninitializedPropertyAccessException.
        instance = this
        activityStack = ActivityListCallbacks()
        registerActivityLifecycleCallbacks(activityStack)
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        AppInitializer.init(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // Records only while the ad manager is disabled; since isEnabled starts true, nothing is
        // recorded and no hot splash shows until setAdManagerEnabled(false) is called.
        if(!appOpenAdManager.isEnabled){
            currentActivity = activity
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    /**
     * 当应用进入前台时调用
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        // Show the ad (if available) when the app moves to foreground.
        currentActivity?.let {
            appOpenAdManager.showSplashOnHot(it)
        }
    }
    /**
     * activityStack is assigned in onCreate, so this, topActivity and clearActivities throw
     * NullPointerException if called earlier.
     */
    fun getActivities(): LinkedList<Activity> {
        return activityStack!!.activities
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // A hidden UI clears Glide's whole memory cache, and every level is also passed to Glide's
        // trimMemory; memoryTrimmed is overwritten on each call, so any level other than
        // RUNNING_LOW resets it to false.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);

        // 当前级别为内存偏低（RUNNING_LOW）时记录内存紧张状态
        memoryTrimmed = (TRIM_MEMORY_RUNNING_LOW == level)

    }
    val topActivity: Activity
        get() = activityStack!!.lastActivity

    fun clearActivities() {
        activityStack!!.finishAll()
    }
    override fun onLowMemory() {
        super.onLowMemory()
        memoryTrimmed = true
        Glide.get(this).clearMemory();
    }

    private inner class AppOpenAdManager() {
        private var isShowing: Boolean =false
        var lastShownTime : Long = 0.toLong()
        var isEnabled: Boolean = true
        var isSystemIntent : Boolean = false
        /**
         * Returns early when the manager is enabled or a system intent is flagged; otherwise, if
         * AdConfig reports ad id 2 as shown, it sets isEnabled true while navigating to the splash
         * route with isHot, then sets it back to false.
         */
        fun showSplashOnHot(activity: Activity) {
            if(isEnabled){
                return
            }
            if (isSystemIntent){
                return
            }
            if(AdConfig.isAdIdShown(2)){
                isEnabled = true
                RouterNavigator.getRoute("/basic_module/SplashActivity").withBoolean("isHot",true).navigation()
                isEnabled = false
            }
        }

        val isExpired: Boolean
            /**
             * 计算广告是否过期
             */
            get() {
                return isOlderThan(1)
            }

        /**
         * 距上次展示是否已超过 n 分钟
         */
        private fun isOlderThan(hours: Long): Boolean {
            val dateDifference = Date().time - lastShownTime
            val numMilliSecondsPerHour: Long = (1000 *60).toLong()
            return dateDifference > (numMilliSecondsPerHour * hours)
        }

    }

    companion object{
        private lateinit var instance: BaseApplication

        @JvmStatic
        fun getInstance(): BaseApplication {
            return instance
        }

        /**
         * Only held here; nothing in this class changes it except setForegroundCount.
         */
        private var foregroundCount = 0

        fun getForegroundCount(): Int {
            return foregroundCount
        }

        fun setForegroundCount(count: Int) {
            foregroundCount = count
        }
    }
     fun setAdManagerEnabled(enabled: Boolean) {
        appOpenAdManager.isEnabled = enabled
    }

     fun setLastAdShownTime(time: Long) {
        appOpenAdManager.lastShownTime = time
    }
     fun setSystemIntent(isSystemIntent: Boolean){
         appOpenAdManager.isSystemIntent = isSystemIntent
     }
}
