/*
 * Loads a banner through GroMoreAdProvider for one code ID, with both width and height, and wraps
 * the caller's listener so a failure passes the same container to the next ad from getNextAd().
 */
package app.banner

import android.app.Activity
import android.widget.FrameLayout
import ads.callback.BannerAdCallback
import ads.gromore.GroMoreAdProvider

class GroMoreBannerAd(codeId: String) : BannerAdBase(codeId) {
    /**
     * Every argument given to show is stored in the callback so a fallback ad can repeat the call
     * unchanged.
     */
    override fun show(
        context: Activity,
        adContainer: FrameLayout,
        callBack: BannerAdCallback,
        width: Int,
        height: Int
    ) {
        // If sharedInstance is null, nothing loads and the listener never gets a
        // callback.
        GroMoreAdProvider.sharedInstance
            ?.loadBannerAd(
                context,
                codeId,
                adContainer,
                GroMoreBannerCallback(callBack, this, context, adContainer, width, height),
                width,
                height
            )
    }

    /**
     * Wraps the caller's listener. Errors move down the chain, and close and show events are
     * forwarded.
     */
    private class GroMoreBannerCallback(
        private val callBack: BannerAdCallback,
        private val bannerAd: GroMoreBannerAd,
        private val context: Activity,
        private val adContainer: FrameLayout,
        private val width: Int,
        private val height: Int,
    ) :
        BannerAdCallback {
        override fun onError(errorMessage: String) {
            if (bannerAd.getNextAd() != null) {
                // The next ad is handed the caller's original listener and wraps it in its own
                // callback, so fallback repeats down the chain until an ad shows or the chain
                // ends.
                bannerAd.getNextAd()!!.show(context, adContainer, callBack, width, height)
            } else {
                callBack.onError(errorMessage)
            }
        }

        override fun onAdClosed() {
            callBack.onAdClosed()
        }


        override fun onAdClicked() {

        }

        override fun onAdShow() {
            callBack.onAdShow()
        }
    }
}
