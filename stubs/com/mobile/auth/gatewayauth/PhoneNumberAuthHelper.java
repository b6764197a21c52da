// Stand-in for the carrier one-click login SDK (com.mobile.auth.gatewayauth), which is not served:
// only the members the app calls. It answers as the SDK does on a phone with no SIM card.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * No SIM card: the environment check and every token request fail with code 600007, delivered on
 * the main looper to the listener attached at that moment; the auth page never opens.
 */
public class PhoneNumberAuthHelper {
    public static final String CODE_NO_SIM = "600007";
    private static final String NO_SIM = "{\"code\":\"" + CODE_NO_SIM + "\",\"msg\":\"未检测到sim卡\"}";

    private static PhoneNumberAuthHelper instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener listener;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    private void failNoSim() {
        main.post(() -> {
            if (listener != null) {
                listener.onTokenFailed(NO_SIM);
            }
        });
    }

    public void setAuthListener(TokenResultListener listener) { this.listener = listener; }

    public PnsReporter getReporter() { return reporter; }

    /**
     * Ignored here; the SDK needs this key before any check or token request.
     */
    public void setAuthSDKInfo(String info) {}

    /** Deprecated synchronous check: false without a SIM card. */
    public boolean checkEnvAvailable() { return false; }

    public void checkEnvAvailable(int type) { failNoSim(); }

    public void getLoginToken(Context context, int timeout) { failNoSim(); }

    public void closeAuthPageReturnBack(boolean returnBack) {}

    public void keepAuthPageLandscapeFullSreen(boolean fullScreen) {}

    public void keepAllPageHideNavigationBar() {}

    public void expandAuthPageCheckedScope(boolean expand) {}

    public void hideLoginLoading() {}

    public void quitLoginPage() {}

    public void removeAuthRegisterXmlConfig() {}

    public void removeAuthRegisterViewConfig() {}

    public void removePrivacyAuthRegisterViewConfig() {}

    public void removePrivacyRegisterXmlConfig() {}

    public void addAuthRegistViewConfig(String viewId, AuthRegisterViewConfig config) {}

    public void setUIClickListener(AuthUIControlClickListener listener) {}

    public void setAuthUIConfig(AuthUIConfig config) {}

    public void setActivityResultListener(ActivityResultListener listener) {}
}
