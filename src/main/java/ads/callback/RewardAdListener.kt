package ads.callback

/**
 * Banner ad events. onRewardEarned is reported when the user dismisses the banner.
 */
interface RewardAdListener {
    fun onAdShow()
    fun onAdClicked()
    fun onRewardEarned()
    fun onError(errorMessage: String)
}
