/*
 * Declares a splash ad source: the caller picks a placement and size, receives SplashAdCallback
 * events, and calls destroy when done.
 */
package ads

import android.app.Activity
import android.widget.FrameLayout
import ads.callback.SplashAdCallback

/**
 * A splash ad source. The splash view is placed into adContainer, and destroy releases what the
 * last splash load kept.
 */
interface AdLoader {
    fun loadSplashAd(
        posId: String,
        activity: Activity,
        adContainer: FrameLayout,
        width: Int, height: Int,
        callBack: SplashAdCallback,
    )

    fun destroy()
}
