// Stand-in for the GroMore/Pangle ad SDK (com.bytedance.sdk.openadsdk), written from the app's
// calls: it serves a placeholder ad and calls back on the main thread as a filled ad would.
package com.bytedance.sdk.openadsdk;

/**
 * Declares none of the real dislike dialog's methods.
 */
public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
