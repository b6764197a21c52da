/*
 * Wraps KsAdSDK loading for splash, feed, interstitial and reward-video ads behind the AdLoader
 * interface, and forwards SDK events to the app's callback types. The splash, feed, interstitial
 * and reward paths each build a scene from a numeric position id, ask a load manager for ads, and
 * act in the SDK listener. Splash, interstitial and reward ads are shown at once from that
 * listener, while feed ads are handed to the caller as a list. A splash ad replaces whatever its
 * container held, and the interstitial lives in one field that each new load resets. One lazily
 * created instance is reached through getInstance.
 */
package app.ad

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import app.dimen.Dimens
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsAdVideoPlayConfig
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsInnerAd
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsSplashScreenAd
import com.kwad.sdk.api.KsVideoPlayConfig
import kotlin.jvm.JvmStatic
import ads.AdLoader
import ads.callback.SplashAdCallback
import ads.callback.FeedAdCallback
import ads.callback.RewardVideoAdCallback
import ads.callback.BannerAdCallback
import ads.callback.InterstitialAdListener
import java.util.HashMap

class KuaishouAdProvider : AdLoader {
    val errorTag = "BytedanceAdPlug ERROR\n"

    /**
     * Holds the interstitial from the latest successful load. It is cleared at the start of every
     * loadInterstitialAd, so showInterstitial only ever acts on the ad delivered by the current
     * request.
     */
    private var interstitialAd: KsInterstitialAd? = null

    companion object {
        /**
         * Double-checked creation inside the getter. The outer check skips locking once the
         * instance exists, and the inner check stops two threads that both saw null from each
         * building an instance.
         */
        private var instance: KuaishouAdProvider? = null
            get() {
                if (field == null) {
                    synchronized(KuaishouAdProvider::class.java) {
                        if (field == null) {
                            field = KuaishouAdProvider()
                        }
                    }
                }
                return field
            }

        @JvmStatic
        fun getInstance(): KuaishouAdProvider? {
            return instance
        }
    }

    override fun loadSplashAd(
        posId: String,
        activity: Activity,
        adContainer: FrameLayout,
        width: Int,
        height: Int,
        callback: SplashAdCallback
    ) {
        // The activity serves as both the Activity and the Context. Width and height are not
        // forwarded, and the splash view is sized by MATCH_PARENT in showSplashView instead.
        loadSplashScreen(posId, activity, adContainer, activity, callback)
    }

    override fun destroy() {
        TODO("Not yet implemented")
    }

    fun onResume() {
    }

    fun onPause() {
    }

    fun onDestroy() {
    }

    /**
     * Builds the SDK splash view with a listener that maps SDK events onto SplashAdCallback, then
     * makes that view the container's only child, filling it.
     */
    private fun showSplashView(
        splashContainer: ViewGroup,
        activity: Activity,
        splashScreenAd: KsSplashScreenAd,
        callback: SplashAdCallback
    ) {
        // When the activity is already finishing, nothing is shown and no callback fires, so the
        // caller hears neither success nor error.
        if (activity.isFinishing()) {
            return
        }
        val splashView = splashScreenAd.getView(activity, object : KsSplashScreenAd.SplashScreenAdInteractionListener {
            override fun onAdClicked() {
                callback.onAdClicked()
            }

            override fun onAdShowError(code: Int, extra: String) {
                callback.onError(extra)
            }

            override fun onAdShowStart() {
                callback.onAdShow()
            }

            // A normal end and a skip both report through onAdClosed, so the caller gets the same
            // completion signal either way.
            override fun onAdShowEnd() {
                callback.onAdClosed()
            }

            override fun onDownloadTipsDialogShow() {
            }

            override fun onDownloadTipsDialogDismiss() {
            }

            override fun onDownloadTipsDialogCancel() {
            }

            override fun onSkippedAd() {
                callback.onAdClosed()
            }

        })
        if (splashView == null) {
            callback.onError("view=null")
            return
        }
        // Clearing first makes the ad view fully replace earlier children rather than stack on top
        // of them.
        splashContainer.removeAllViews()
        splashView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        splashContainer.addView(splashView)
    }

    /**
     * Requests feed ads sized 320 by 240 dp, converted to pixels for the application's density.
     * The list goes to the caller first, then each ad gets an interaction listener, a video config
     * and a render call.
     */
    fun loadFeedAd(context: Activity, posId: Long, count: Int, callback: FeedAdCallback) {
        // 场景配置
        val scene = PermissionHelper.createSceneBuilder(context, posId)
            .width(Dimens.dpToPx(context.getApplication(), 320f))
            .height(Dimens.dpToPx(context.application, 240f))
            .adNum(3) // 请求广告数量
            .build()
        PermissionHelper.getLoadManager(context).loadConfigFeedAd(scene, object : KsLoadManager.FeedAdListener {
            override fun onError(code: Int, msg: String) {
                callback.onError("$code:$msg")
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onFeedAdLoad(list: MutableList<out KsFeedAd>?) {
                // The caller receives the list before any listeners are attached, and receives
                // null when the SDK passes null.
                callback.onFeedAdsLoaded(list as java.util.ArrayList<KsFeedAd>?)
                if (list != null) {
                    for (ad in list as java.util.ArrayList<KsFeedAd>) {
                        // 设置广告交互监听器
                        ad.setAdInteractionListener(object : KsFeedAd.AdInteractionListener {
                            override fun onAdClicked() {
                                callback.onAdClicked()
                            }

                            override fun onAdShow() {
                            }

                            override fun onDislikeClicked() {
                                // The ad itself is passed so the caller can tell which of the
                                // loaded ads the dislike came from.
                                callback.onDislikeClicked(ad)
                            }

                            override fun onDownloadTipsDialogShow() {
                            }

                            override fun onDownloadTipsDialogDismiss() {
                            }
                        })

                        ad.setVideoPlayConfig(
                            KsAdVideoPlayConfig.Builder()
                                .dataFlowAutoStart(true)
                                .videoAutoPlayType(2)
                                .build()
                        )
                        ad.render(object : KsFeedAd.AdRenderListener {
                            override fun onAdRenderSuccess(view: View) {
                            }

                            override fun onAdRenderFailed(p0: Int, p1: String) {
                            }
                        })

                    }
                }
            }
        })

    }

    /**
     * Loads one interstitial and shows it as soon as it arrives. Errors are joined with a dash;
     * for example, code 5 with msg "timeout" becomes "5-timeout".
     */
    fun loadInterstitialAd(posId: Long, activity: Activity, callback: InterstitialAdListener) {
        interstitialAd = null
        val scene = KsScene.Builder(posId).build()
        KsAdSDK.getLoadManager().loadInterstitialAd(
            scene,
            object : KsLoadManager.InterstitialAdListener {
                override fun onError(code: Int, msg: String) {
                    callback.onError("$code-$msg")
                }

                override fun onRequestResult(p0: Int) {}
                override fun onInterstitialAdLoad(list: MutableList<out KsInterstitialAd>?) {
                    // Only the first ad of a non-empty list is kept and shown. A null or empty
                    // list produces no callback at all.
                    if (list != null && list.size > 0) {
                        interstitialAd = list[0]
                        val config = KsVideoPlayConfig.Builder()
                            .videoSoundEnable(true)
                            .build()
                        showInterstitial(activity, config, callback)
                    }
                }
            }
        )
    }

    /**
     * Only clicks and shows reach the callback, and dismiss, skip, close and video events are
     * dropped. Safe calls make both steps do nothing if the field is null.
     */
    private fun showInterstitial(activity: Activity, config: KsVideoPlayConfig, callback: InterstitialAdListener) {
        interstitialAd?.setAdInteractionListener(object : KsInterstitialAd.AdInteractionListener {

            override fun onPageDismiss() {
            }

            override fun onSkippedAd() {
            }

            override fun onVideoPlayStart() {
            }

            override fun onVideoPlayEnd() {
            }

            override fun onVideoPlayError(code: Int, extra: Int) {
            }

            override fun onAdClicked() {
                callback.onAdClicked()
            }


            override fun onAdShow() {
                callback.onAdShow()
            }

            override fun onAdClosed() {

            }
        })
        // The listener is attached before showing, so it is already in place when the show event
        // fires.
        interstitialAd?.showInterstitialAd(activity, config)
    }

    /**
     * The activity doubles as the context, and the application argument is not passed on.
     */
    fun loadRewardAd(activity: Activity, codeId: String, callBack: RewardVideoAdCallback, application: Application) {
        loadRewardVideo(codeId, activity, activity, callBack)
    }

    private fun loadRewardVideo(codeId: String, activity: Activity, context: Context, callBack: RewardVideoAdCallback) {

        // An empty map is sent as the extra reward-callback data, and nothing is added to it.
        val mRewardCallbackExtraData: MutableMap<String, String> = HashMap()
        // 场景配置
        val scene = PermissionHelper.createSceneBuilder(context, codeId.toLong())
            .screenOrientation(1)
            .rewardCallbackExtraData(mRewardCallbackExtraData)
            .build()

        val requestId = System.currentTimeMillis()

        PermissionHelper.getLoadManager(context).loadRewardVideoAd(
            scene,
            object : KsLoadManager.RewardVideoAdListener {
                override fun onError(code: Int, msg: String) {
                    // Only the message reaches the caller, and the error code is dropped.
                    callBack.onError(msg)
                }

                // The ad is shown from onRewardVideoResult, without waiting for
                // onRewardVideoAdLoad, which does nothing.
                override fun onRewardVideoResult(rewardAds: MutableList<out KsRewardVideoAd>?) {
                    showRewardVideo(activity, rewardAds, callBack)
                }

                // 视频素材加载成功
                override fun onRewardVideoAdLoad(rewardAds: MutableList<out KsRewardVideoAd>?) {

                }
            }
        )
    }

    /**
     * Returns with no callback if the activity is finishing or no ads arrived. Otherwise it shows
     * the first ad in portrait, since showLandscape is false, with listeners set before the show
     * call.
     */
    private fun showRewardVideo(activity: Activity, @Nullable rewardAds: MutableList<out KsRewardVideoAd>?, callback: RewardVideoAdCallback) {
        if (activity.isFinishing()) {
            return
        }
        if (rewardAds == null || rewardAds.isEmpty()) {
            return
        }
        val ad = rewardAds[0]
        setRewardListeners(ad, callback)
        ad.showRewardVideoAd(activity, KsVideoPlayConfig.Builder().showLandscape(false).build() )
    }

    private fun setRewardListeners(@NonNull ad: KsRewardVideoAd, callback: RewardVideoAdCallback) {
        // Inner-ad clicks and shows are received but not forwarded to the caller.
        ad.setInnerAdInteractionListener(object : KsInnerAd.KsInnerAdInteractionListener {
            //内部广告转化
            override fun onAdClicked(ksInnerAd: KsInnerAd) {
            }

            override fun onAdShow(ksInnerAd: KsInnerAd) {
            }
        })
        // Play start goes to onAdShow, reward verification to onReward, and page dismiss to
        // onClose. Other events are dropped.
        ad.setRewardAdInteractionListener(object : KsRewardVideoAd.RewardAdInteractionListener {
            override fun onAdClicked() {
            }

            // 激励视频的奖励验证
            override fun onRewardStepVerify(p0: Int, p1: Int) {
            }

            override fun onRewardVerify() {
                callback.onReward()
            }

            override fun onExtraRewardVerify(p0: Int) {
            }

            // 激励视频页面被关闭
            override fun onPageDismiss() {
                callback.onClose()
            }

            override fun onVideoPlayEnd() {
            }

            override fun onVideoPlayError(errorCode: Int, extra: Int) {
            }

            // 激励视频开始播放
            override fun onVideoPlayStart() {
                callback.onAdShow()
            }

            override fun onVideoSkipToEnd(skipDuration: Long) {
            }
        })
    }

    /**
     * Loads a splash ad for the numeric posId; a posId that is not a number makes toLong throw. A
     * loaded ad goes to showSplashView with root as its container.
     */
    private fun loadSplashScreen(
        posId: String,
        activity: Activity,
        root: ViewGroup,
        context: Context,
        callback: SplashAdCallback
    ) {
        val scene = PermissionHelper.createSceneBuilder(context, posId.toLong()) // 媒资ID
            .build()
        KsAdSDK.getLoadManager().loadSplashScreenAd(
            scene,
            object : KsLoadManager.SplashScreenAdListener {
                override fun onError(code: Int, msg: String) {
                    // Code and message are joined with no separator, so code 5 with msg "timeout"
                    // reaches the caller as "5timeout".
                    callback.onError("$code$msg")
                }

                override fun onRequestResult(p0: Int) {
                }

                override fun onSplashScreenAdLoad(splashScreenAd: KsSplashScreenAd?) {
                    // A null ad is reported as an error, so every loaded result ends either in
                    // showing or in onError.
                    if (splashScreenAd == null) {
                        callback.onError("ad=null")
                        return
                    }
                    showSplashView(root, activity, splashScreenAd, callback)
                }
            })
    }

    fun loadBannerAd(
        context: Activity,
        codeId: String,
        container: FrameLayout,
        callBack: BannerAdCallback,
        width: Int,
        height: Int
    ) {

    }
}
