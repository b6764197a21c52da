// Stand-in for the carrier one-click login SDK (com.mobile.auth.gatewayauth), which is not served:
// only the members the app calls. It answers as the SDK does on a phone with no SIM card.
package com.mobile.auth.gatewayauth;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/** The auth page's look; with no SIM card the page never opens, so the values are not kept. */
public class AuthUIConfig {
    public static class Builder {
        public Builder privacyAlertProtocolNameUseUnderLine(boolean a0) { return this; }
        public Builder protocolNameUseUnderLine(boolean a0) { return this; }
        public Builder setAppPrivacyColor(int a0, int a1) { return this; }
        public Builder setAppPrivacyOne(String a0, String a1) { return this; }
        public Builder setAppPrivacyTwo(String a0, String a1) { return this; }
        public Builder setBottomNavColor(int a0) { return this; }
        public Builder setCheckBoxShakePath(String a0) { return this; }
        public Builder setCheckedImgDrawable(Drawable a0) { return this; }
        public Builder setLightColor(boolean a0) { return this; }
        public Builder setLogBtnBackgroundDrawable(Drawable a0) { return this; }
        public Builder setLogBtnHeight(int a0) { return this; }
        public Builder setLogBtnOffsetY(int a0) { return this; }
        public Builder setLogBtnText(String a0) { return this; }
        public Builder setLogBtnTextColor(int a0) { return this; }
        public Builder setLogBtnToastHidden(boolean a0) { return this; }
        public Builder setLogBtnTypeface(Typeface a0) { return this; }
        public Builder setLogoHeight(int a0) { return this; }
        public Builder setLogoImgPath(String a0) { return this; }
        public Builder setLogoOffsetY(int a0) { return this; }
        public Builder setLogoWidth(int a0) { return this; }
        public Builder setNavColor(int a0) { return this; }
        public Builder setNavHidden(boolean a0) { return this; }
        public Builder setNavReturnImgDrawable(Drawable a0) { return this; }
        public Builder setNumFieldOffsetY(int a0) { return this; }
        public Builder setNumberColor(int a0) { return this; }
        public Builder setNumberSizeDp(int a0) { return this; }
        public Builder setNumberTextSpace(float a0) { return this; }
        public Builder setPageBackgroundPath(String a0) { return this; }
        public Builder setPrivacyAlertAlignment(int a0) { return this; }
        public Builder setPrivacyAlertBackgroundColor(int a0) { return this; }
        public Builder setPrivacyAlertBtnBackgroundImgDrawable(Drawable a0) { return this; }
        public Builder setPrivacyAlertBtnTextColor(int a0) { return this; }
        public Builder setPrivacyAlertContentColor(int a0) { return this; }
        public Builder setPrivacyAlertContentHorizontalMargin(int a0) { return this; }
        public Builder setPrivacyAlertContentTextSize(int a0) { return this; }
        public Builder setPrivacyAlertContentVerticalMargin(int a0) { return this; }
        public Builder setPrivacyAlertCornerRadiusArray(int[] a0) { return this; }
        public Builder setPrivacyAlertEntryAnimation(String a0) { return this; }
        public Builder setPrivacyAlertExitAnimation(String a0) { return this; }
        public Builder setPrivacyAlertHeight(int a0) { return this; }
        public Builder setPrivacyAlertIsNeedAutoLogin(boolean a0) { return this; }
        public Builder setPrivacyAlertIsNeedShow(boolean a0) { return this; }
        public Builder setPrivacyAlertMaskAlpha(float a0) { return this; }
        public Builder setPrivacyAlertTitleColor(int a0) { return this; }
        public Builder setPrivacyAlertTitleTextSize(int a0) { return this; }
        public Builder setPrivacyAlertWidth(int a0) { return this; }
        public Builder setPrivacyBefore(String a0) { return this; }
        public Builder setPrivacyOneColor(int a0) { return this; }
        public Builder setPrivacyOperatorColor(int a0) { return this; }
        public Builder setPrivacyTwoColor(int a0) { return this; }
        public Builder setProtocolNameTypeface(Typeface a0) { return this; }
        public Builder setProtocolShakePath(String a0) { return this; }
        public Builder setScreenOrientation(int a0) { return this; }
        public Builder setSloganHidden(boolean a0) { return this; }
        public Builder setStatusBarColor(int a0) { return this; }
        public Builder setSwitchAccHidden(boolean a0) { return this; }
        public Builder setUncheckedImgDrawable(Drawable a0) { return this; }
        public Builder setVendorPrivacyPrefix(String a0) { return this; }
        public Builder setVendorPrivacySuffix(String a0) { return this; }
        public Builder setWebHiddeProgress(boolean a0) { return this; }
        public Builder setWebNavTextSizeDp(int a0) { return this; }
        public Builder setWebViewStatusBarColor(int a0) { return this; }

        public AuthUIConfig create() { return new AuthUIConfig(); }
    }
}
