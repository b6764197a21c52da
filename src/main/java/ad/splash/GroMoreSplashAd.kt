/*
 * Requests a splash ad from GroMoreAdProvider with the screen width and the activity's height, and
 * wraps the caller's callback in one of its own. Show, click and close pass through unchanged.
 * Errors follow a fallback chain through nextAd(), so the caller sees only the last source's
 * error.
 */
package ad.splash

import android.app.Activity
import android.widget.FrameLayout
import ads.callback.SplashAdCallback
import ads.gromore.GroMoreAdProvider
import app.dimen.AdScreenInfo

class GroMoreSplashAd(codeId: String) : BaseSplashAd(codeId){
    override fun loadSplash(activity: Activity, adContainer: FrameLayout, callback: SplashAdCallback) {
        val width = AdScreenInfo.width()
        val height = AdScreenInfo.height(activity)
        // If sharedInstance is null, nothing loads and callback is never invoked.
        GroMoreAdProvider.sharedInstance?.loadSplashAd(codeId,activity,adContainer, width,height,object : SplashAdCallback {
            override fun onError(errorMessage: String) {
                // If nextAd() returns an ad, that ad's loadSplash takes over the same callback and
                // this error message is dropped; only an empty chain reports it.
                nextAd()?.loadSplash(activity,adContainer,callback)?:callback.onError(errorMessage)
            }

            override fun onAdClosed() {
                callback.onAdClosed()
            }

            override fun onAdClicked() {
                callback.onAdClicked()
            }

            override fun onAdShow() {
                callback.onAdShow()
            }
        })
    }
}
