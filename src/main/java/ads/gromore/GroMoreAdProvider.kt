/*
 * Loads and shows splash, rewarded video, full-screen video, native express, feed and banner ads
 * through the ad SDK's native loader, and forwards SDK events to the app's callback interfaces.
 * Each load method builds an AdSlot from the caller's position id and sizes, gets a loader for the
 * activity from AdSdkManager, and registers listeners. The load callbacks attach, render or show
 * the ad, and the interaction callbacks turn shows, clicks, closes and errors into callback calls.
 * Only the splash ad is kept in a field, so destroy releases only that ad. A lazily created shared
 * instance is exposed through the companion object.
 */
package ads.gromore

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdNative.CSJSplashAdListener
import com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption

import ads.AdLoader

import ads.callback.SplashAdCallback
import ads.callback.AdRenderListener
import ads.callback.RewardVideoAdCallback
import ads.callback.InterstitialAdListener
import ads.callback.BannerAdCallback

/**
 * One provider can serve many requests, but each loadSplashAd call overwrites splashAd and both
 * splash listener fields, so only the latest splash is tracked.
 */
class GroMoreAdProvider : AdLoader {
    var tag = "GroMoreAdPlug"
    /**
     * Set only after a splash renders; destroy reads it to release that ad's mediation manager.
     */
    private var splashAd: CSJSplashAd? = null
    private var splashLoadListener: CSJSplashAdListener? = null //开屏广告加载监听器
    private var splashInteractionListener: CSJSplashAd.SplashAdListener? = null //开屏广告交互监听器
    /**
     * Requests a splash sized width by height and places its view in adContainer once rendering
     * succeeds. Load and render failures both report the SDK error message through onError.
     */
    override fun loadSplashAd(
        posId: String,
        activity: Activity,
        adContainer: FrameLayout,
        width: Int, height: Int,
        callBack: SplashAdCallback,
    ) {
        val adSlot = AdSlot.Builder()
            .setCodeId(posId) //确认填写正确的广告代码位ID
            .setImageAcceptedSize(width, height)
            .build()
        // A fresh loader is created on every call and bound to the given activity.
        val adNativeLoader = AdSdkManager.getAdManager().createAdNative(activity)
        //1.为开屏广告加载监听器赋值
        splashLoadListener = object : CSJSplashAdListener {
            // Loading alone changes nothing; the view is attached only in the render-success
            // callback below.
            override fun onSplashLoadSuccess(csjSplashAd: CSJSplashAd) {
            }

            override fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd) {
                splashAd = csjSplashAd
                // splashInteractionListener is assigned further down this method before the
                // request starts, so it is already set when this callback runs.
                splashAd!!.setSplashAdListener(splashInteractionListener)
                val splashView = splashAd!!.splashView
                // The splash view may still sit in an earlier parent, and addView throws for a
                // view that has one. Clearing the container also drops any previous content, so
                // exactly one splash view remains.
                removeFromParent(splashView)
                adContainer.removeAllViews()
                adContainer.addView(splashView)
            }

            override fun onSplashLoadFail(csjAdError: CSJAdError) {
                callBack.onError(csjAdError.msg)
            }

            override fun onSplashRenderFail(csjSplashAd: CSJSplashAd, csjAdError: CSJAdError) {
                callBack.onError(csjAdError.msg)
            }
        }

        //2.为开屏广告交互监听器赋值
        splashInteractionListener = object : CSJSplashAd.SplashAdListener {
            override fun onSplashAdClose(csjSplashAd: CSJSplashAd, closeType: Int) {
                // The caller hears onAdClosed only when the splash closes, right before the
                // hosting activity is finished. A successful load or render alone fires no
                // callback.
                callBack.onAdClosed()
                activity.finish()
            }

            override fun onSplashAdShow(csjSplashAd: CSJSplashAd) {
                callBack.onAdShow()
            }

            override fun onSplashAdClick(csjSplashAd: CSJSplashAd) {
                callBack.onAdClicked()
            }
        }
        // The listeners must be assigned before this call because the callbacks above only fire
        // after the request starts; 3000 is passed to the SDK as the load timeout argument.
        adNativeLoader.loadSplashAd(adSlot, splashLoadListener, 3000)


    }

    /**
     * A null view, or a parent that is not a ViewGroup, is left untouched.
     */
    fun removeFromParent(view: View?) {
        // 将 View 从父 View 中移除（否则加入新的父 View 时会抛出异常）
        if (view != null) {
            val parent = view.parent
            if (parent is ViewGroup) {
                parent.removeView(view)
            }
        }
    }

    /**
     * Does nothing if no splash has rendered yet or the splash has no mediation manager. Rewarded,
     * full-screen, express, feed and banner ads are not released here.
     */
    override fun destroy() {
        if (splashAd != null && splashAd!!.mediationManager != null) {
            splashAd!!.mediationManager.destroy()
        }
    }

    /**
     * Loads a vertical rewarded video and shows it on the activity as soon as the SDK delivers it.
     * Load errors and playback errors both reach callBack.onError.
     */
    fun loadRewardVideoAd(
        activity: Activity,
        codeId: String,
        callBack: RewardVideoAdCallback,
        application: Application
    ) {
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setOrientation(TTAdConstant.VERTICAL)
            .build()

        val adNativeLoader = AdSdkManager.getAdManager().createAdNative(activity)
        //创建广告请求回调接口
        var mttRewardVideoAd: TTRewardVideoAd? = null
        // Declared before the load listener because that listener reads it; it is assigned below,
        // before loadRewardVideoAd starts the request.
        var rewardvideoInteractionListener: TTRewardVideoAd.RewardAdInteractionListener? = null
        // This flag is set only by onRewardArrived. onAdClose reports onReward only when it is
        // true, then onClose on every close, so closing before a reward arrives sends onClose alone.
        var isReward = false
        val rewardvideoAdListener: TTAdNative.RewardVideoAdListener =
            object : TTAdNative.RewardVideoAdListener {
                override fun onError(code: Int, message: String) {
                    callBack.onError(message)
                }

                // The interaction listener is attached before showing so that show, close and
                // reward events reach callBack from the first frame.
                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                    mttRewardVideoAd = ad
                    mttRewardVideoAd!!.setRewardAdInteractionListener(rewardvideoInteractionListener)
                    mttRewardVideoAd!!.showRewardVideoAd(activity)
                }

                override fun onRewardVideoCached() {
                }

                override fun onRewardVideoCached(ad: TTRewardVideoAd) {
                    mttRewardVideoAd = ad
                    mttRewardVideoAd!!.setRewardAdInteractionListener(rewardvideoInteractionListener)
                    mttRewardVideoAd!!.showRewardVideoAd(activity)
                }
            }
        rewardvideoInteractionListener = object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() {
                callBack.onAdShow()
            }

            override fun onAdVideoBarClick() {
            }

            override fun onAdClose() {
                if (isReward){
                    callBack.onReward()
                }
                callBack.onClose()
            }

            override fun onVideoComplete() {
            }

            override fun onVideoError() {
                // Playback failures carry a fixed message rather than an SDK code.
                callBack.onError("video Error")
            }

            override fun onRewardVerify(
                rewardVerify: Boolean,
                rewardAmount: Int,
                rewardName: String,
                errorCode: Int,
                errorMsg: String
            ) {
            }

            // isRewardValid is not checked, so any call of this callback makes the later close
            // report onReward.
            override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle) {
                isReward = true
            }

            override fun onSkippedVideo() {
            }
        }
        adNativeLoader.loadRewardVideoAd(adSlot, rewardvideoAdListener)

    }

    /**
     * Requests a vertical full-screen video marked as a preload with deep links allowed. The ad is
     * shown only after the SDK reports the video cached, not when it loads.
     */
    fun loadFullScreenVideoAd(
        activity: Activity,
        adPosId: String,
        callBack: InterstitialAdListener
    ) {
        var mttFullVideoAd: TTFullScreenVideoAd? = null
        val adSlot = AdSlot.Builder()
            .setCodeId(adPosId) //获取广告位id
            .setSupportDeepLink(true)
            .setAdLoadType(TTAdLoadType.PRELOAD)//标注此次的广告请求用途为预加载
            .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向
            .build()
        //加载广告
        AdSdkManager.getAdManager().createAdNative(activity)
            .loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
                override fun onError(code: Int, message: String?) {
                    // Code and message are joined with no separator, so code 20001 with message
                    // "no fill" becomes "20001no fill", and a null message becomes the text
                    // "null".
                    callBack.onError("$code$message")
                }

                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                    // A null ad is reported as an error, and the local stays null, so the cached
                    // callback then shows nothing.
                    if (ad == null) {
                        callBack.onError("ad empty")
                        return
                    }
                    // Stored in a local captured by this listener so the no-argument cached
                    // callback can reach it later.
                    mttFullVideoAd = ad
                    mttFullVideoAd!!.setFullScreenVideoAdInteractionListener(object :
                        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                        override fun onAdShow() {
                            callBack.onAdShow()
                        }

                        override fun onAdVideoBarClick() {
                            callBack.onAdClicked()
                        }

                        override fun onAdClose() {
                        }

                        override fun onVideoComplete() {
                        }

                        override fun onSkippedVideo() {
                        }
                    })
                }

                override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {

                }

                // Shows the stored ad with the GAME_GIFT_BONUS scene and no scene description; if
                // loading produced no ad, this does nothing.
                override fun onFullScreenVideoCached() {
                    if (mttFullVideoAd != null) {
                        mttFullVideoAd!!.showFullScreenVideoAd(
                            activity,
                            TTAdConstant.RitScenes.GAME_GIFT_BONUS,
                            null
                        )
                    }
                }
            })

    }

    /**
     * Loads one native express ad sized width by height and renders it. Render results, shows and
     * clicks reach callBack through ExpressInteractionListener.
     */
    fun loadExpressAd(
        context: Activity,
        codeId: String,
        width: Int,
        height: Int,
        callBack: AdRenderListener

    ) {
        var sdkNative: TTAdNative


        var ttAd: TTNativeExpressAd? = null
        val builder =
            AdSlot.Builder() // 设置期望模板广告的大小
                .setCodeId(codeId) //广告位id
                .setAdCount(1) //广告数量
                .setImageAcceptedSize(width, height).setExpressViewAcceptedSize(width.toFloat(), height.toFloat())
                .setAdLoadType(TTAdLoadType.PRELOAD)

        val adSlot: AdSlot = builder.build()
        sdkNative = AdSdkManager.getAdManager().createAdNative(context)
        sdkNative.loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String) {
                // Code and message are joined with no separator, just as in the full-screen
                // loader.
                callBack.onError((code.toString() + message))
            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                // An empty list is reported as an error with a fixed message and nothing is
                // rendered.
                if (ads.isEmpty()) {
                    callBack.onError("广告返回为空")
                    return
                }
                // Only the first ad is used, matching the request count of one.
                ttAd = ads[0]
                ttAd?.setDislikeCallback(context, object : DislikeInteractionCallback {
                    // Choosing a dislike option is reported to the caller as onAdClosed.
                    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                        callBack.onAdClosed()

                    }

                    override fun onCancel() {

                    }

                    override fun onShow() {

                    }
                })
                // renderExpressAd attaches the listener that forwards render success or failure to
                // callBack before it renders.
                renderExpressAd(ttAd!!, callBack)
                ttAd!!.render()


            }
        })

    }

    /**
     * Loads one feed ad and passes mediation extras to the networks behind the mediation layer:
     * muted autoplay, wifi-only video caching, minimum and maximum video durations and a download
     * confirm policy. The rendered view reaches callBack.onRenderSuccess.
     */
    fun loadFeedAd(
        context: Activity, codeId: String, width: Int, height: Int, callBack: AdRenderListener
    ) {
        // The accepted image size is fixed at 1200 by 300, while the express view size follows the
        // caller's width and height.
        val csjSlot: AdSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setImageAcceptedSize(1200, 300)
            .setExpressViewAcceptedSize(width.toFloat(), height.toFloat())
            .setAdCount(1) //请求广告数量
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    //视频配置透传给优量汇SDK使用
                    .setExtraObject(
                        "key_gdt_video_option",
                        VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(
                            1
                        ).build()
                    )
                    .setExtraObject("key_baidu_cache_video_only_wifi", true)
                    .setExtraObject("key_gdt_min_video_duration", 1000)
                    .setExtraObject("key_gdt_max_video_duration", 2000)
                    .setExtraObject(
                        "key_gdt_down_app_config_policy",
                        DownAPPConfirmPolicy.NOConfirm
                    )
                    .build()
            ).build()

        val adNativeLoader = AdSdkManager.getAdManager().createAdNative(context)
        var mttFeedAd: TTFeedAd? = null
        adNativeLoader.loadFeedAd(csjSlot, object : TTAdNative.FeedAdListener {
            override fun onError(code: Int, message: String?) {

                callBack.onError("$code$message")
            }

            override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
                // A null or empty list is treated the same way, with a fixed error message.
                if (ads == null || ads.isEmpty()) {
                    callBack.onError("广告返回为空")
                    return
                }
                mttFeedAd = ads[0]
                mttFeedAd?.setDislikeCallback(context, object : DislikeInteractionCallback {
                    // A dislike choice is reported as onAdClosed; the view itself is left for the
                    // caller to remove.
                    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                        callBack.onAdClosed()

                    }

                    override fun onCancel() {

                    }

                    override fun onShow() {

                    }
                })
                // The dislike callback is set before rendering so it is in place once the view can
                // be shown.
                renderFeedAd(mttFeedAd!!,context, callBack)

            }
        })

    }

    /**
     * Renders only when the mediation manager exists and reports an express ad. In every other
     * case nothing is rendered and callBack hears nothing more for this request.
     */
    private fun renderFeedAd(
        ad: TTFeedAd,context : Activity, callBack: AdRenderListener
    ) {
        val mediationManager = ad.getMediationManager()
        if (mediationManager != null && mediationManager.isExpress) {
            // 模板渲染时通过 setExpressRenderListener 监听 render() 的结果
            ad.setExpressRenderListener { view, width, height, isExpress ->
                notifyFeedRenderSuccess(callBack,ad, view, width, height, isExpress)
            }
            ad.render()
        }
    }

    /**
     * Reports ad.adView rather than the view passed in by the render listener, with that
     * listener's width and height. The !! throws if adView is null.
     */
    private fun notifyFeedRenderSuccess(

        callBack: AdRenderListener,
        ad: TTFeedAd, view: View, width: Float, height: Float, isExpress: Boolean
    ) {
        val adView: View? = ad.adView
        callBack.onRenderSuccess(adView!!, width, height)


    }

    /**
     * The listener is set before render so that the render result is delivered to callBack.
     */
    private fun renderExpressAd(ad: TTNativeExpressAd, callBack: AdRenderListener) {

        ad.setExpressInteractionListener(ExpressInteractionListener(callBack))
        ad.render()

    }

    /**
     * Forwards express ad events to AdRenderListener unchanged, except that a render failure keeps
     * only its message and drops the code.
     */
    internal class ExpressInteractionListener (private val callBack :AdRenderListener): ExpressAdInteractionListener {
        override fun onAdClicked(view: View, type: Int) {

            callBack.onAdClicked()
        }
        override fun onAdShow(view: View, type: Int) {
            callBack.onAdShow()
        }

        override fun onRenderFail(view: View, msg: String, code: Int) {
            callBack.onError(msg)

        }

        override fun onRenderSuccess(view: View, width: Float, height: Float) {
            callBack.onRenderSuccess(view,width,height)

        }
    }
    /**
     * Loads a banner express ad and puts its view into mBannerContainer as soon as it loads,
     * without calling render here. Shows and clicks reach callBack; render results are ignored; a
     * dislike clears and hides the container.
     */
    fun loadBannerAd(
        context: Activity,
        codeId: String,
        mBannerContainer :FrameLayout,
        callBack: BannerAdCallback,
        width :Int,
        height: Int
    ) {
        var sdkNative: TTAdNative

        val builder =
            AdSlot.Builder() // 设置期望模板广告的大小
                .setCodeId(codeId) //广告位id
                .setImageAcceptedSize(width,height)

        val adSlot: AdSlot = builder.build()
        sdkNative = AdSdkManager.getAdManager().createAdNative(context)
        val adInteractionListener: ExpressAdInteractionListener =
            object : ExpressAdInteractionListener {
                override fun onAdClicked(view: View?, type: Int) {
                    callBack.onAdClicked()
                }

                override fun onAdShow(view: View?, type: Int) {
                    callBack.onAdShow()
                }

                override fun onRenderFail(
                    view: View?,
                    msg: String,
                    code: Int
                ) {

                }

                override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                }
            }
        // One DislikeListener is built per call and bound to this container and callback.
        val dislikeListener: DislikeInteractionCallback = DislikeListener(
            mBannerContainer, callBack
        )
        sdkNative.loadBannerExpressAd(adSlot, object : NativeExpressAdListener {
            override fun onError(code: Int, message: String) {
                callBack.onError(message)

            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                // An empty list reports "empty list" and leaves the container unchanged.
                if (ads.size == 0) {
                    callBack.onError("empty list")
                    return
                }
                val mTTNativeExpressAd = ads[0]
                // Both listeners are attached before the view is read, so events from the
                // displayed banner are already routed.
                mTTNativeExpressAd.setExpressInteractionListener(adInteractionListener)
                //设置dislike监听
                mTTNativeExpressAd.setDislikeCallback(context, dislikeListener)

                mTTNativeExpressAd.uploadDislikeEvent("mediation_dislike_event")
                val expressAdView: View? = mTTNativeExpressAd.expressAdView
                // If the SDK gives no view, the container keeps its previous content and no
                // callback is made.
                if (expressAdView != null) {
                    mBannerContainer.removeAllViews()
                    // Clearing first keeps exactly one banner view in the container, and setting
                    // it visible undoes an earlier GONE from DislikeListener.
                    mBannerContainer.addView(expressAdView)
                    mBannerContainer.setVisibility(View.VISIBLE)
                }
            }

        })

    }

    // 配置dislike事件 如果用户选择不喜欢，需要remove掉
    internal class DislikeListener(
        private val layout: FrameLayout,private val callBack: BannerAdCallback
        ) :
        DislikeInteractionCallback {
        override fun onShow() {

        }

        /**
         * Disliking removes the banner, hides its container, and reports onAdClosed to the
         * caller.
         */
        override fun onSelected(position: Int, value: String, enforce: Boolean) {
            layout.removeAllViews()
            layout.visibility = View.GONE
            callBack.onAdClosed()
        }

        override fun onCancel() {

        }
    }
    /**
     * Keeps one shared provider for callers that do not build their own.
     */
    companion object{
        private var instance : GroMoreAdProvider? = null

        /**
         * Double-checked locking on the class object: the unlocked check skips the lock once the
         * instance exists, and the second check inside synchronized stops two threads from both
         * creating one.
         */
        @JvmStatic
        val sharedInstance: GroMoreAdProvider? get() {
            if (instance == null) {
                synchronized(GroMoreAdProvider::class.java) {
                    if (instance == null) {
                        instance = GroMoreAdProvider()
                    }
                }
            }
            // The getter always assigns an instance before it returns, yet the declared type stays
            // nullable, so Kotlin callers still need a null check.
            return instance
        }
    }
}
