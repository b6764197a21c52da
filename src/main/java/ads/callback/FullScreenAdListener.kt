package ads.callback

/**
 * Reward video events. onSkipped means the ad closed after its reward arrived, so the caller may
 * grant it.
 */
interface FullScreenAdListener {
    fun onAdShow()
    fun onAdClicked()
    fun onSkipped()
    fun onClose()
    fun onError(errorMessage: String)
}
