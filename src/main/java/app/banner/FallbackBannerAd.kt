/*
 * Banner that loads nothing itself: it hands the request to the next ad from getNextAd(), or
 * reports a fixed error message to the caller when no next ad exists.
 */
package app.banner

import android.app.Activity
import android.widget.FrameLayout
import ads.callback.BannerAdCallback

class FallbackBannerAd(codeId: String) : BannerAdBase(codeId) {
    override fun show(
        context: Activity,
        adContainer: FrameLayout,
        callBack: BannerAdCallback,
        width: Int,
        height: Int
    ) {

        if (getNextAd() != null) {
            getNextAd()!!.show(context, adContainer, callBack, width, height)
        } else {
            callBack.onError("没有快手banner")
        }

    }
}
