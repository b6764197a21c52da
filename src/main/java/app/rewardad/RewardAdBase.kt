/*
 * Abstract reward-video slot tied to one code ID; subclasses play it and fall back through
 * getNextAd().
 */
package app.rewardad

import android.app.Activity
import android.app.Application
import app.ads.AdBase
import ads.callback.RewardVideoAdCallback

abstract class RewardAdBase(val codeId: String) : AdBase<RewardAdBase>() {
    abstract fun show(
        context: Activity,
        callBack: RewardVideoAdCallback,
        application: Application,
    )


}
