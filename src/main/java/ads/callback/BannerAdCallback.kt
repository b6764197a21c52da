/*
 * Declares the callbacks a banner ad reports to the screen showing it.
 */
package ads.callback

/**
 * Banner ad events. onAdClosed is reported when the user dismisses the banner.
 */
interface BannerAdCallback {
    fun onAdShow()
    fun onAdClicked()
    fun onAdClosed()
    fun onError(errorMessage: String)
}
