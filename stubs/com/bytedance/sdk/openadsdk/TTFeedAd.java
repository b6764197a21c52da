// Stand-in for the GroMore/Pangle ad SDK (com.bytedance.sdk.openadsdk), written from the app's
// calls: it serves a placeholder ad and calls back on the main thread as a filled ad would.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import com.bytedance.sdk.openadsdk.mediation.MediationManager;

/** An express (template) feed ad: render() reports its view with the slot's express size. */
public final class TTFeedAd {
    public interface ExpressRenderListener {
        void onRenderSuccess(View view, float width, float height, boolean isExpress);
    }

    private final View view;
    private final AdSlot slot;
    private final MediationManager mediationManager = new MediationManager(true);
    private ExpressRenderListener renderListener;

    TTFeedAd(View view, AdSlot slot) {
        this.view = view;
        this.slot = slot;
    }

    /** The stand-in never offers a dislike, so the callback is accepted and never called. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public MediationManager getMediationManager() {
        return mediationManager;
    }

    public void setExpressRenderListener(ExpressRenderListener listener) {
        this.renderListener = listener;
    }

    /**
     * Always succeeds and always reports an express ad; the real ad can fail to render.
     */
    public void render() {
        TTAdNative.post(() -> {
            if (renderListener != null) {
                renderListener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight, true);
            }
        });
    }

    public View getAdView() {
        return view;
    }
}
