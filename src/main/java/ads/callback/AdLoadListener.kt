package ads.callback

/**
 * Splash ad events. onAdLoaded is the signal to leave the splash screen, and onError ends it the
 * same way.
 */
interface AdLoadListener {
    fun onAdLoaded()
    fun onAdShow()
    fun onAdClicked()
    fun onError(message: String)
}
