package app.ads2

import android.app.Activity
import android.app.Application
import android.widget.FrameLayout
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.constants.LoadAdParams
import com.qq.e.comm.util.AdError
import ads.callback.SplashAdCallback
import ads.callback.BannerAdCallback
import ads.callback.RewardVideoAdCallback
import ads.AdLoader

/**
 * 广告管理器类
 * 负责管理和显示各种类型的广告（开屏广告、激励视频广告、横幅广告）
 */
class AdManager : AdLoader {
    /**
     * getInstance creates the shared instance on its first call and returns that same instance on
     * later calls.
     */
    companion object {
        private var instance: AdManager? = null
        
        /**
         * 获取AdManager单例实例
         * 使用双重检查锁定模式确保线程安全
         */
        @JvmStatic
        fun getInstance(): AdManager? {
            if (instance == null) {
                synchronized(AdManager::class.java) {
                    if (instance == null) {
                        instance = AdManager()
                    }
                }
            }
            return instance
        }
    }

    // 开屏广告对象
    @JvmField
    var splashAd: SplashAD? = null
    // 激励视频广告对象
    @JvmField
    var rewardAd: RewardVideoAD? = null

    /**
     * 开屏广告监听器内部类
     * 负责处理开屏广告的各种状态回调
     */
    private class SplashAdListener(private val callback: SplashAdCallback) : SplashADListener {
        /**
         * Dismissal is reported as onAdClosed, so callers continue only after the splash closes.
         */
        override fun onADDismissed() {
            // 广告被关闭时调用
            callback.onAdClosed()
        }

        /**
         * Only the numeric error code is forwarded. A null error arrives as the string "null".
         */
        override fun onNoAD(adError: AdError?) {
            // 广告加载失败时调用
            callback.onError(adError?.errorCode.toString())
        }

        override fun onADPresent() {
            // 广告开始展示时调用
            callback.onAdShow()
        }

        override fun onADClicked() {
            // 广告被点击时调用
            callback.onAdClicked()
        }

        override fun onADTick(tickMs: Long) {
            // 广告倒计时回调
        }

        override fun onADExposure() {
            // 广告曝光时调用
        }

        override fun onADLoaded(loadTime: Long) {
            // 广告加载成功时调用
        }
    }

    /**
     * 横幅广告监听器内部类
     * 负责处理横幅广告的各种状态回调
     */
    private class BannerAdListener(private val callback: BannerAdCallback) :
        UnifiedBannerADListener {
        /**
         * Receiving the banner is reported as onAdShow. Exposure and clicks are not forwarded.
         */
        override fun onADReceive() {
            // 广告加载成功时调用
            callback.onAdShow()
        }

        /**
         * Unlike the splash listener, this forwards the message text instead of the code. A null
         * error becomes "null".
         */
        override fun onNoAD(adError: AdError?) {
            // 广告加载失败时调用
            callback.onError(adError?.errorMsg.toString())
        }

        override fun onADExposure() {
            // 广告曝光时调用
        }

        override fun onADClosed() {
            // 广告关闭时调用
            callback.onAdClosed()
        }

        override fun onADClicked() {
            // 广告被点击时调用
        }

        override fun onADLeftApplication() {
            // 用户点击广告后离开应用时调用
        }
    }

    /**
     * 激励视频广告监听器内部类
     * 负责处理激励视频广告的各种状态回调
     */
    private inner class RewardAdListener(private val callback: RewardVideoAdCallback) : RewardVideoADListener {
        override fun onADLoad() {
            // 广告加载成功时调用
            rewardAd?.showAD()
        }

        override fun onVideoCached() {
            // 视频素材缓存成功时调用
        }

        override fun onADShow() {
            // 广告展示时调用
            callback.onAdShow()
        }

        override fun onADExpose() {
            // 广告曝光时调用
        }

        /**
         * Reaching the reward condition is reported as onReward. Closing and video completion are
         * not forwarded.
         */
        override fun onReward(map: Map<String, Any>?) {
            // 激励视频广告达到激励条件时调用
            callback.onReward()
        }

        override fun onADClick() {
            // 用户点击广告时调用
        }

        override fun onVideoComplete() {
            // 广告视频播放完成时调用
        }

        override fun onADClose() {
            // 广告关闭时调用
        }

        override fun onError(adError: AdError?) {
            // 广告出错时调用
            callback.onError(adError?.errorMsg.toString())
        }
    }

    /**
     * 创建广告加载参数
     * @param value 自定义参数值
     * @return LoadAdParams 广告加载参数对象
     */
    fun createLoadParams(value: String): LoadAdParams {
        // These fixed entries are sent with custom_key in the developer extras of every request
        // built here.
        val map: MutableMap<String, String> = HashMap()
        map["custom_key"] = value
        map["staIn"] = "com.qq.e.demo"
        map["thrmei"] = "29232329"
        val loadAdParams = LoadAdParams()
        loadAdParams.setDevExtra(map)
        return loadAdParams
    }

    /**
     * 显示开屏广告
     * @param posId 广告位ID
     * @param activity 当前Activity
     * @param adContainer 广告容器
     * @param width 未使用
     * @param height 未使用
     * @param callback 广告回调监听器
     */
    override fun loadSplashAd(
        posId: String,
        activity: Activity,
        adContainer: FrameLayout,
        width: Int,
        height: Int,
        callback: SplashAdCallback
    ) {
        // Each call replaces the previous splash object in this field. The new listener wraps only
        // this call's callback.
        splashAd = SplashAD(activity, posId, SplashAdListener(callback), 0)
        splashAd?.showAd(adContainer)
    }

    /**
     * 显示横幅广告
     * @param context 上下文
     * @param codeId 广告位ID
     * @param container 广告容器
     * @param callBack 广告回调监听器
     * @param width 广告宽度
     * @param height 广告高度
     */
    fun showBannerAd(
        context: Activity,
        codeId: String,
        container: FrameLayout,
        callBack: BannerAdCallback,
        width: Int,
        height: Int
    ) {
        val bv = UnifiedBannerView(context, codeId, BannerAdListener(callBack))
        // The view is attached to the container at the requested size before loading, so the
        // banner appears in place when it arrives.
        container.addView(bv, FrameLayout.LayoutParams(width, height))
        bv.loadAD()
    }

    /**
     * 显示激励视频广告
     * @param activity 当前Activity
     * @param codeId 激励视频广告位ID
     * @param callBack 广告回调监听器
     * @param application Application上下文（未使用）
     */
    fun showRewardAd(
        activity: Activity,
        codeId: String,
        callBack: RewardVideoAdCallback,
        application: Application
    ) {
        // Each call replaces the previous reward object in this field, along with its listener.
        rewardAd = RewardVideoAD(activity, codeId, RewardAdListener(callBack), true)
        // 负反馈回调不做处理
        rewardAd?.setNegativeFeedbackListener { }
        // Loading starts here, and onADLoad shows the ad once it has loaded.
        rewardAd!!.loadAD()
    }

    /**
     * 暂停广告，目前为空实现
     */
    fun pause() {
    }

    /**
     * 恢复广告，目前为空实现
     */
    fun resume() {
    }

    /**
     * 销毁广告，释放开屏和激励视频广告对象
     */
    override fun destroy() {
        splashAd = null
        rewardAd = null
    }

    /**
     * 释放资源，目前为空实现
     */
    fun release() {
    }
}
