// Stand-in for the GroMore/Pangle ad SDK (com.bytedance.sdk.openadsdk), written from the app's
// calls: it serves a placeholder ad and calls back on the main thread as a filled ad would.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import com.bytedance.sdk.openadsdk.mediation.MediationManager;

/**
 * Shows once it has rendered, reports a click on its view, and closes when its countdown of
 * SHOW_MILLIS ends. Destroying it through its mediation manager stops any callback still due.
 */
public final class CSJSplashAd {
    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    /**
     * Fixed length; the view shows no skip button or countdown, so the ad ends only when this
     * delay runs out or it is destroyed.
     */
    static final long SHOW_MILLIS = 3000;
    private static final int CLOSED_BY_COUNTDOWN = 1;

    private final View view;
    private final MediationManager mediationManager = new MediationManager(false) {
        @Override
        public void destroy() {
            done = true;
        }
    };
    private SplashAdListener listener;
    private boolean done;

    CSJSplashAd(View view) {
        this.view = view;
        view.setOnClickListener(v -> {
            if (!done && listener != null) {
                listener.onSplashAdClick(this);
            }
        });
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        return view;
    }

    public MediationManager getMediationManager() {
        return mediationManager;
    }

    void start() {
        TTAdNative.post(() -> {
            if (!done && listener != null) {
                listener.onSplashAdShow(this);
            }
        });
        TTAdNative.postDelayed(() -> {
            if (!done) {
                done = true;
                if (listener != null) {
                    listener.onSplashAdClose(this, CLOSED_BY_COUNTDOWN);
                }
            }
        }, SHOW_MILLIS);
    }
}
