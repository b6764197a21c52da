/*
 * Stores app-wide settings in the "settings" SharedPreferences file: language, display theme and
 * its light and dark styles, agreement consent, per-index review flags, video path, sound type and
 * an ad-closing day. Each setter writes one key with apply(), so the disk write happens in the
 * background while later reads in this process already see the new value. Enum settings are stored
 * as their int value and mapped back with fromValue, with a default used when the stored int has
 * no match. Setters replace null arguments with the same defaults before writing.
 */
package com.selmetra.lib_repository.local.impl

import android.content.Context
import android.content.SharedPreferences
import settings.AppSettings
import settings.DisplayTheme
import settings.LanguageOption
import settings.ThemeMode
import settings.ThemeStyle
import java.util.Locale

class SettingsStore(val context: Context) :
    AppSettings {
    companion object {
        const val LANGUAGE_KEY = "language"   // 语言
        const val THEME_TYPE_KEY = "themeType" // 主题类型
        const val LIGHT_THEME_KEY = "light_theme_type" // 浅色主题样式
        const val DARK_THEME_KEY = "dark_theme_type"   // 深色主题样式
        const val AGREE_AGREEMENT_KEY = "agree_agreement" // 是否同意协议
        const val IN_REVIEW_KEY = "in_review"  // 是否审核中
        const val VIDEO_PATH_KEY = "video_path" // 视频存储路径
        const val SOUND_TYPE_KEY = "sound_type" // 音效类型
        const val CLOSE_AD_DAY_KEY = "close_ad_day" // 关闭广告的日期
    }

    /**
     * Renames the generated getter, which would otherwise be getPreferences() and clash on the JVM
     * with the explicit private getPreferences() below.
     */
    @get:JvmName("lazyPreferences")
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences("settings", Context.MODE_PRIVATE)
    }

    private fun getPreferences(): SharedPreferences {
        return preferences;
    }

    override fun setLightThemeType(themeStyle: ThemeStyle?) {
        getPreferences().edit().putInt(LIGHT_THEME_KEY, (themeStyle ?: ThemeStyle.DEFAULT).value).apply()
    }

    override fun setLanguage(language: LanguageOption?) {
        getPreferences().edit().putInt(LANGUAGE_KEY, (language ?: LanguageOption.FOLLOW_SYSTEM).value).apply()
    }

    override fun setInReview(index: Int, inReview: Boolean) {
        // The key is built per index; for example, index 3 writes "in_review_3", so each index
        // keeps its own flag.
        getPreferences().edit().putBoolean("${IN_REVIEW_KEY}_${index}", inReview).apply()
    }

    override fun setSoundType(soundType: Int) {
        getPreferences().edit().putInt(SOUND_TYPE_KEY, soundType).apply()
    }

    override fun setDarkThemeType(themeMode: ThemeMode?) {
        getPreferences().edit().putInt(DARK_THEME_KEY, (themeMode ?: ThemeMode.DEFAULT).value).apply()
    }

    override fun setThemeType(displayTheme: DisplayTheme?) {
        getPreferences().edit().putInt(THEME_TYPE_KEY, (displayTheme ?: DisplayTheme.LIGHT).value).apply()
    }

    override fun setAgreeAgreement(agree: Boolean) {
        getPreferences().edit().putBoolean(AGREE_AGREEMENT_KEY, agree).apply()
    }

    override fun setCloseAdDay(day: String) {
        getPreferences().edit().putString(CLOSE_AD_DAY_KEY, day).apply()
    }

    override fun setVideoPath(path: String) {
        getPreferences().edit().putString(VIDEO_PATH_KEY, path).apply()
    }

    override fun getCloseAdDay(): String? {
        // Returns an empty string, not null, when no day was ever stored.
        return getPreferences().getString(CLOSE_AD_DAY_KEY, "")
    }

    override fun getVideoPath(): String? {
        return getPreferences().getString(VIDEO_PATH_KEY, "")
    }

    override fun getLocale(): Locale {
        // Uses the locale of the stored language option, or the device default locale when that
        // option has none.
        return getLanguage().locale?:Locale.getDefault()
    }

    override fun getThemeType(): DisplayTheme {
        // An unset key reads as 0; if 0 or any other stored int has no matching DisplayTheme,
        // LIGHT is returned.
        return DisplayTheme.fromValue(getPreferences().getInt(THEME_TYPE_KEY, 0)) ?: DisplayTheme.LIGHT
    }

    override fun isInReview(index: Int): Boolean {
        // Defaults to true, so an index that was never written counts as in review.
        return getPreferences().getBoolean("${IN_REVIEW_KEY}_${index}", true)
    }

    override fun getLanguage(): LanguageOption {
        return LanguageOption.fromValue(getPreferences().getInt(LANGUAGE_KEY, 0)) ?: LanguageOption.FOLLOW_SYSTEM
    }

    override fun isAgreeAgreement(): Boolean {
        return getPreferences().getBoolean(AGREE_AGREEMENT_KEY, false)
    }

    override fun getDarkThemeType(): ThemeMode {
        return ThemeMode.fromValue(getPreferences().getInt(DARK_THEME_KEY, 0)) ?: ThemeMode.DEFAULT
    }

    override fun getLightThemeType(): ThemeStyle {
        // Unlike the other enum getters, the unset default here is DEFAULT's own value, not 0.
        return ThemeStyle.fromValue(getPreferences().getInt(LIGHT_THEME_KEY, ThemeStyle.DEFAULT.value))
            ?: ThemeStyle.DEFAULT
    }

    override fun getSoundType(): Int {
        return getPreferences().getInt(SOUND_TYPE_KEY, 0)
    }
}
