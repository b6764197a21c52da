/*
 * Declares the callbacks that an express or feed ad load reports back, from rendering through
 * show, click, close or failure.
 */
package ads.callback

import android.view.View

/**
 * Express and feed ad events. onRenderSuccess hands over the rendered view and its size, and
 * onAdClosed is reported when the user dismisses the ad.
 */
interface AdRenderListener {
    fun onAdClosed()
    fun onRenderSuccess(view: View, width: Float, height: Float)
    fun onAdShow()
    fun onAdClicked()
    fun onError(errorMessage: String)
}
