/*
 * Plays a reward video through AdManager for one code ID, wrapping the caller's listener so a
 * failure moves the same request to the next ad from getNextAd(); reward, close and show events
 * are forwarded.
 */
package app.rewardad

import android.app.Activity
import android.app.Application
import app.ads2.AdManager
import ads.callback.RewardVideoAdCallback

class GdtRewardAd(codeId: String) : RewardAdBase(codeId) {
    override fun show(
        context: Activity,
        callBack: RewardVideoAdCallback,
        application: Application
    ) {
        // If getInstance() returns null, nothing is shown and the listener never gets a callback.
        AdManager.getInstance()?.showRewardAd(context, codeId, GdtRewardCallback(callBack,this,context,application), application)
    }
    /**
     * Stores every argument of show so the fallback ad can be called with the same activity,
     * listener and application.
     */
    private class GdtRewardCallback(
        private val callBack: RewardVideoAdCallback,
        private val rewardAd: GdtRewardAd,
        private val context: Activity,
        private val application: Application
    ) :
        RewardVideoAdCallback {
        override fun onError(errorMessage: String) {
            if (rewardAd.getNextAd() != null) {
                // Passing the caller's listener, not this wrapper, lets the next ad add its own
                // wrapper and keep the chain going.
                rewardAd.getNextAd()!!.show(context, callBack, application)
            } else {
                callBack.onError(errorMessage)
            }
        }

        override fun onReward() {
            callBack.onReward()
        }

        override fun onClose() {
            callBack.onClose()
        }

        override fun onAdClicked() {

        }

        override fun onAdShow() {
            callBack.onAdShow()
        }
    }
}
