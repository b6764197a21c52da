// Stand-in for the GroMore/Pangle ad SDK (com.bytedance.sdk.openadsdk), written from the app's
// calls: it serves a placeholder ad and calls back on the main thread as a filled ad would.
package com.bytedance.sdk.openadsdk.mediation;

/** The mediation side of a loaded ad: whether it renders from a template, and its release. */
public class MediationManager {
    private final boolean express;

    public MediationManager(boolean express) {
        this.express = express;
    }

    public boolean isExpress() {
        return express;
    }

    /**
     * Empty here; the real call releases the loaded ad.
     */
    public void destroy() {
    }
}
