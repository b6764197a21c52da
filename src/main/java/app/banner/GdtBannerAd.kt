/*
 * Shows a banner through AdManager for one code ID and wraps the caller's listener, so a load
 * failure hands the same container to the next ad from getNextAd().
 */
package app.banner

import android.app.Activity
import android.widget.FrameLayout
import app.ads2.AdManager
import ads.callback.BannerAdCallback

class GdtBannerAd(codeId: String) : BannerAdBase(codeId) {
    /**
     * Passed to showBannerAd as its timeout argument; defaults to 100 and may be set before show
     * is called.
     */
    var timeout: Int = 100

    /**
     * Height is not sent to AdManager; it is kept in the wrapper only so a fallback ad receives
     * it.
     */
    override fun show(
        context: Activity,
        adContainer: FrameLayout,
        callBack: BannerAdCallback,
        width: Int,
        height: Int
    ) {
        // If getInstance() returns null, nothing is shown and the listener never gets a callback.
        AdManager.getInstance()
            ?.showBannerAd(
                context,
                codeId,
                adContainer,
                GdtBannerCallback(callBack, this, context, adContainer, width, height),
                width,
                timeout
            )
    }
    /**
     * Wraps the caller's listener. Errors move down the chain, and close and show events are
     * forwarded.
     */
    private class GdtBannerCallback(
        private val callBack: BannerAdCallback,
        private val bannerAd: GdtBannerAd,
        private val context: Activity,
        private val adContainer: FrameLayout,
        private val width: Int,
        private val height: Int,
    ) :
        BannerAdCallback {
        override fun onError(errorMessage: String) {
            if (bannerAd.getNextAd() != null) {
                // The next ad gets the caller's original listener and wraps it itself, so the
                // chain continues until one ad succeeds or none remains.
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
