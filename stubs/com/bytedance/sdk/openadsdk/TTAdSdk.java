// Stand-in for the GroMore/Pangle ad SDK (com.bytedance.sdk.openadsdk), written from the app's
// calls: it serves a placeholder ad and calls back on the main thread as a filled ad would.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** The SDK's entry point. The stand-in needs no set-up, so init and start only accept the call. */
public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static void init(Context context, String appId) {
    }

    public static void start(Context context) {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
