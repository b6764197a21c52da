// Stand-in for the GDT ad SDK (com.qq.e), written from the app's calls, not recalled from the
// maker's code.
package com.qq.e.ads.cfg;

/** Whether a GDT download ad asks the user before downloading. */
public enum DownAPPConfirmPolicy {
    NOConfirm
}
