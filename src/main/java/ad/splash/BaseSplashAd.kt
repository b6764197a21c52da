/*
 * Abstract splash-ad loader keyed by an ad unit codeId; each subclass fills a container and
 * reports through SplashAdCallback.
 */
package ad.splash

import android.app.Activity
import android.widget.FrameLayout
import app.ads.AdBase
import ads.callback.SplashAdCallback

/**
 * 开屏广告基类
 */
abstract class BaseSplashAd(val codeId: String): AdBase< BaseSplashAd>() {
    abstract fun loadSplash(activity: Activity, adContainer: FrameLayout,callback: SplashAdCallback)
}
