// Stand-in for the GroMore/Pangle ad SDK (com.bytedance.sdk.openadsdk), written from the app's
// calls: it serves a placeholder ad and calls back on the main thread as a filled ad would.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

/** render() reports success with the slot's express size, then the show; a second render does nothing. */
public final class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private static final int TYPE = 1;

    private final View view;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private boolean rendered;

    TTNativeExpressAd(View view, AdSlot slot) {
        this.view = view;
        this.slot = slot;
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(view, TYPE);
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The stand-in never offers a dislike, so the callback is accepted and never called. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    /**
     * Empty here; the real ad reports the dislike event to the SDK.
     */
    public void uploadDislikeEvent(String event) {
    }

    public View getExpressAdView() {
        return view;
    }

    /**
     * Always succeeds: onRenderFail is never called here, though the real ad reports failed
     * renders through it.
     */
    public void render() {
        if (rendered) {
            return;
        }
        rendered = true;
        TTAdNative.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
            }
            shown();
        });
    }

    void shown() {
        if (listener != null) {
            listener.onAdShow(view, TYPE);
        }
    }
}
