// Stand-in for the GroMore/Pangle ad SDK (com.bytedance.sdk.openadsdk), written from the app's
// calls: it serves a placeholder ad and calls back on the main thread as a filled ad would.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import java.util.Collections;
import java.util.List;

/** Loads ads for one context. Every load fills at once with a single placeholder ad. */
public final class TTAdNative {
    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** The timeout is not needed: the placeholder loads at once. */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        // Neither onSplashLoadFail nor onSplashRenderFail is ever called here; the real SDK
        // reports no fill or a timeout through them.
        CSJSplashAd ad = new CSJSplashAd(placeholder(context));
        post(() -> {
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
            ad.start();
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        TTRewardVideoAd ad = new TTRewardVideoAd();
        post(() -> {
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
        post(() -> {
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    /**
     * Always exactly one ad whatever setAdCount asked, and onError is never called; the real SDK
     * can fill fewer ads or none.
     */
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        TTNativeExpressAd ad = new TTNativeExpressAd(placeholder(context), slot);
        post(() -> listener.onNativeExpressAdLoad(Collections.singletonList(ad)));
    }

    /** A banner needs no render call: its view is ready on load and is shown right after. */
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        TTNativeExpressAd ad = new TTNativeExpressAd(placeholder(context), slot);
        post(() -> {
            listener.onNativeExpressAdLoad(Collections.singletonList(ad));
            ad.shown();
        });
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        TTFeedAd ad = new TTFeedAd(placeholder(context), slot);
        post(() -> listener.onFeedAdLoad(Collections.singletonList(ad)));
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    static void postDelayed(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }

    /**
     * A fixed grey text view serves as every ad's creative, whatever the slot's code id or size.
     */
    static View placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }
}
