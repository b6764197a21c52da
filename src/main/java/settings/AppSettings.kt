/*
 * Read-write contract for app-wide preferences, where each setter has a matching getter. Theme,
 * language and dark-mode setters accept null while their getters return non-null values. The
 * review flag is kept per index, so setInReview(index, value) pairs with isInReview(index).
 */
package settings

import java.util.Locale

/**
 * 应用级设置
 */
interface AppSettings {
    fun setLightThemeType(themeStyle: ThemeStyle?)
    fun setLanguage(language: LanguageOption?)
    fun setInReview(index: Int, inReview: Boolean)
    fun setSoundType(soundType: Int)
    fun setDarkThemeType(themeMode: ThemeMode?)
    fun setThemeType(displayTheme: DisplayTheme?)
    fun setAgreeAgreement(agree: Boolean)
    fun setCloseAdDay(day: String)
    fun setVideoPath(path: String)
    fun getCloseAdDay(): String?
    fun getVideoPath(): String?
    fun getLocale(): Locale
    fun getThemeType(): DisplayTheme
    fun isInReview(index: Int): Boolean
    fun getLanguage(): LanguageOption
    fun isAgreeAgreement(): Boolean
    fun getDarkThemeType(): ThemeMode
    fun getLightThemeType(): ThemeStyle
    fun getSoundType(): Int
}
