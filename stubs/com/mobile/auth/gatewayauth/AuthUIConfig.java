// Stand-in for the carrier one-click login SDK (com.mobile.auth.gatewayauth), which is not served:
// only the members the app calls. It answers as the SDK does on a phone with no SIM card.
package com.mobile.auth.gatewayauth;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/** The auth page's look; with no SIM card the page never opens, so the values are not kept. */
public class AuthUIConfig {
    public static class Builder {
        public Builder privacyAlertProtocolNameUseUnderLine(boolean underline) { return this; }
        public Builder protocolNameUseUnderLine(boolean underline) { return this; }
        public Builder setAppPrivacyColor(int baseColor, int protocolColor) { return this; }
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyTwo(String name, String url) { return this; }
        public Builder setBottomNavColor(int color) { return this; }
        public Builder setCheckBoxShakePath(String path) { return this; }
        public Builder setCheckedImgDrawable(Drawable drawable) { return this; }
        public Builder setLightColor(boolean light) { return this; }
        public Builder setLogBtnBackgroundDrawable(Drawable drawable) { return this; }
        public Builder setLogBtnHeight(int height) { return this; }
        public Builder setLogBtnOffsetY(int offsetY) { return this; }
        public Builder setLogBtnText(String text) { return this; }
        public Builder setLogBtnTextColor(int color) { return this; }
        public Builder setLogBtnToastHidden(boolean hidden) { return this; }
        public Builder setLogBtnTypeface(Typeface typeface) { return this; }
        public Builder setLogoHeight(int height) { return this; }
        public Builder setLogoImgPath(String path) { return this; }
        public Builder setLogoOffsetY(int offsetY) { return this; }
        public Builder setLogoWidth(int width) { return this; }
        public Builder setNavColor(int color) { return this; }
        public Builder setNavHidden(boolean hidden) { return this; }
        public Builder setNavReturnImgDrawable(Drawable drawable) { return this; }
        public Builder setNumFieldOffsetY(int offsetY) { return this; }
        public Builder setNumberColor(int color) { return this; }
        public Builder setNumberSizeDp(int size) { return this; }
        public Builder setNumberTextSpace(float space) { return this; }
        public Builder setPageBackgroundPath(String path) { return this; }
        public Builder setPrivacyAlertAlignment(int gravity) { return this; }
        public Builder setPrivacyAlertBackgroundColor(int color) { return this; }
        public Builder setPrivacyAlertBtnBackgroundImgDrawable(Drawable drawable) { return this; }
        public Builder setPrivacyAlertBtnTextColor(int color) { return this; }
        public Builder setPrivacyAlertContentColor(int color) { return this; }
        public Builder setPrivacyAlertContentHorizontalMargin(int margin) { return this; }
        public Builder setPrivacyAlertContentTextSize(int size) { return this; }
        public Builder setPrivacyAlertContentVerticalMargin(int margin) { return this; }
        public Builder setPrivacyAlertCornerRadiusArray(int[] radii) { return this; }
        public Builder setPrivacyAlertEntryAnimation(String animation) { return this; }
        public Builder setPrivacyAlertExitAnimation(String animation) { return this; }
        public Builder setPrivacyAlertHeight(int height) { return this; }
        public Builder setPrivacyAlertIsNeedAutoLogin(boolean autoLogin) { return this; }
        public Builder setPrivacyAlertIsNeedShow(boolean show) { return this; }
        public Builder setPrivacyAlertMaskAlpha(float alpha) { return this; }
        public Builder setPrivacyAlertTitleColor(int color) { return this; }
        public Builder setPrivacyAlertTitleTextSize(int size) { return this; }
        public Builder setPrivacyAlertWidth(int width) { return this; }
        public Builder setPrivacyBefore(String text) { return this; }
        public Builder setPrivacyOneColor(int color) { return this; }
        public Builder setPrivacyOperatorColor(int color) { return this; }
        public Builder setPrivacyTwoColor(int color) { return this; }
        public Builder setProtocolNameTypeface(Typeface typeface) { return this; }
        public Builder setProtocolShakePath(String path) { return this; }
        public Builder setScreenOrientation(int orientation) { return this; }
        public Builder setSloganHidden(boolean hidden) { return this; }
        public Builder setStatusBarColor(int color) { return this; }
        public Builder setSwitchAccHidden(boolean hidden) { return this; }
        public Builder setUncheckedImgDrawable(Drawable drawable) { return this; }
        public Builder setVendorPrivacyPrefix(String prefix) { return this; }
        public Builder setVendorPrivacySuffix(String suffix) { return this; }
        public Builder setWebHiddeProgress(boolean hidden) { return this; }
        public Builder setWebNavTextSizeDp(int size) { return this; }
        public Builder setWebViewStatusBarColor(int color) { return this; }

        /**
         * Each setter above hands back the same builder without storing its argument, so chained
         * calls compile and run as with the SDK, but create returns a config that carries none of
         * the chosen settings.
         */
        public AuthUIConfig create() { return new AuthUIConfig(); }
    }
}
