/*
 * Declares full-screen video callbacks; this listener has no close event.
 */
package ads.callback

/**
 * Full-screen video events.
 */
interface InterstitialAdListener {
    fun onAdShow()
    fun onAdClicked()
    fun onError(errorMessage: String)
}
