/*
 * Abstract banner slot tied to one code ID; subclasses render into a caller's container and fall
 * back through getNextAd().
 */
package app.banner

import android.app.Activity
import android.widget.FrameLayout
import app.ads.AdBase
import ads.callback.BannerAdCallback

abstract class BannerAdBase(val codeId: String) : AdBase<BannerAdBase>() {

    abstract fun show(
        context: Activity,
        adContainer: FrameLayout,
        callBack: BannerAdCallback,
        width: Int,
        height: Int,
    )
}
