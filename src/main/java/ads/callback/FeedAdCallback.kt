/*
 * Base callback for feed ads: subclasses must handle loaded ads, ad preparation and click-view
 * binding, while every other event defaults to doing nothing.
 */
package ads.callback

import android.view.View
import com.kwad.sdk.api.KsFeedAd
import java.util.ArrayList

abstract class FeedAdCallback : AdEventListener {
    /**
     * The list may be null, so implementations must check it before use.
     */
    abstract fun onFeedAdsLoaded(ads: ArrayList<KsFeedAd>?)
    abstract fun onAdPrepared()
    abstract fun bindClickViews(clickViews: ArrayList<View>)

    open fun onDislikeClicked(feedAd: KsFeedAd) {
    }

    open fun onVisibilityChanged(view: View, isVisible: Boolean) {
    }

    open fun onVideoStart() {
    }

    open fun onVideoEnd() {
    }

    override fun onAdClicked() {
    }

    override fun onAdShow() {
    }

    override fun onError(errorMessage: String) {
    }

    // Not overridable; render results are ignored by default.
    fun onRenderSuccess(view: View, width: Float, height: Float) {
    }
}
