/*
 * Loads a reward video through KuaishouAdProvider for one code ID; the wrapped listener forwards
 * reward, close and show events and sends errors to the next ad from getNextAd(), or to the caller
 * when none is left.
 */
package app.rewardad

import android.app.Activity
import android.app.Application
import app.ad.KuaishouAdProvider
import ads.callback.RewardVideoAdCallback

class KuaishouRewardAd(codeId: String) : RewardAdBase(codeId) {
    /**
     * The activity is passed for two provider parameters, and application is not sent to the
     * provider; it is kept only so a fallback ad receives it.
     */
    override fun show(
        context: Activity,
        callBack: RewardVideoAdCallback,
        application: Application
    ) {
        // If getInstance() returns null, nothing loads and the listener never gets a callback.
        KuaishouAdProvider.getInstance()?.loadRewardVideo(
            codeId,
            context,
            context,
            KuaishouRewardCallback(callBack,this,context,application)
        )
    }
    private class KuaishouRewardCallback(
        private val callBack: RewardVideoAdCallback,
        private val rewardAd: KuaishouRewardAd,
        private val context: Activity,
        private val application: Application
    ) :
        RewardVideoAdCallback {
        override fun onError(errorMessage: String) {
            if (rewardAd.getNextAd() != null) {
                // Handing on the caller's listener lets the next ad wrap it in turn.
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
