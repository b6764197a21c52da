/*
 * Declares the callbacks a reward video reports to its caller, from show to close.
 */
package ads.callback

/**
 * Reward video events. onReward means the ad closed after its reward arrived, so the caller may
 * grant it.
 */
interface RewardVideoAdCallback {
    fun onAdShow()
    fun onAdClicked()
    fun onReward()
    fun onClose()
    fun onError(errorMessage: String)
}
