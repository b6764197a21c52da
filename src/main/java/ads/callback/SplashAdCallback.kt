/*
 * Declares the splash events that AdLoader.loadSplashAd passes to its caller.
 */
package ads.callback

/**
 * Splash ad events. onAdClosed is the signal to leave the splash screen, and onError ends it the
 * same way.
 */
interface SplashAdCallback {
    fun onAdClosed()
    fun onAdShow()
    fun onAdClicked()
    fun onError(message: String)
}
