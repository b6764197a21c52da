/*
 * Loads a reward video through GroMoreAdProvider for one code ID and wraps the caller's listener:
 * reward, close and show events are forwarded, and an error goes to the next ad from getNextAd()
 * or, at the end of the chain, to the caller.
 */
package app.rewardad

import android.app.Activity
import android.app.Application
import ads.callback.RewardVideoAdCallback
import ads.gromore.GroMoreAdProvider

class GroMoreRewardAd (codeId: String) : RewardAdBase(codeId) {
    override fun show(
        context: Activity,
        callBack: RewardVideoAdCallback,
        application: Application
    ) {
        // If sharedInstance is null, nothing loads and the listener never gets a
        // callback.
        GroMoreAdProvider.sharedInstance?.loadRewardVideoAd(context, codeId, GroMoreRewardCallback(callBack,this,context,application), application)
    }
    /**
     * Keeps show's arguments so a fallback ad can repeat the request unchanged.
     */
    private class GroMoreRewardCallback(
        private val callBack: RewardVideoAdCallback,
        private val rewardAd: GroMoreRewardAd,
        private val context: Activity,
        private val application: Application
    ) :
        RewardVideoAdCallback {
        override fun onError(errorMessage: String) {
            if (rewardAd.getNextAd() != null) {
                // The next ad wraps the original listener again, so fallback continues past it.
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
