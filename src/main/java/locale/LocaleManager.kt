/*
 * Manages the app's display language. forceChineseLocale saves zh-CN and applies it to the
 * existing Resources. getCurrentLocale turns the saved language setting into a Locale. applyLocale
 * and wrapContext instead take their locale from the system default list through
 * getSupportedLocale. Among these, only getCurrentLocale reads the saved setting. After
 * forceChineseLocale has changed the default list, those later paths resolve to Locale.CHINA.
 */
package locale

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Resources
import android.os.LocaleList
import app.settings.AppPreferences
import settings.AppSettings
import java.util.Locale

object LocaleManager {
    // 强制中文环境的核心方法
    @Suppress("DEPRECATION")
    fun forceChineseLocale(context: Context) {
        val resources = context.resources
        val displayMetrics = resources.displayMetrics
        val configuration = resources.configuration

        // 设置中文区域
        AppPreferences.setLanguage(Locale.CHINA)
        configuration.setLocale(Locale.CHINA)//zh-CN
        // Android 7.0+ 使用LocaleList
        val localeList = LocaleList(Locale.CHINA)//zh-CN
        // Changes the process-wide default list, so a later getSupportedLocale call sees zh-CN and
        // returns Locale.CHINA.
        LocaleList.setDefault(localeList)
        configuration.setLocales(localeList)

        // 更新配置
        resources.updateConfiguration(configuration, displayMetrics)
    }

    // 返回应用了语言设置的上下文
    fun wrapContext(context: Context): Context {
        // Uses the system-default-based getSupportedLocale, not the saved setting that
        // getCurrentLocale reads.
        return createLocalizedContext(context)
    }

    // 获取当前语言设置
    fun getCurrentLocale(): Locale {
        // resolveSettings forces the lazy wrapper at once, so preferences are read on every call.
        val playerData = lazy { AppPreferences.getPlayerData() }
        // 0 follows the system, 1 is English and 2 is simplified Chinese; any other value falls
        // back to English.
        return when(resolveSettings(playerData).getLanguage().value){
            0->{
                val systemLocale = Resources.getSystem().configuration.locales[0]
                // Every Chinese system locale, zh-CN included, is reported as Locale.TAIWAN; other
                // system locales pass through unchanged.
                if(systemLocale.language=="zh")Locale.TAIWAN else systemLocale
            }
            1->{
                Locale.ENGLISH
            }
            2->{
                Locale.SIMPLIFIED_CHINESE
            }
            else ->Locale.ENGLISH
        }
    }

    private fun resolveSettings(playerData: Lazy<AppSettings>): AppSettings {
        return playerData.value
    }

    // 获取支持的语言
    private fun getSupportedLocale(): Locale {
        // Matching uses full Locale equality, so country and script must agree: zh_TW gives
        // TAIWAN, while en_US or zh_HK fall through to ENGLISH.
        val systemLocale = LocaleList.getDefault()[0]
        return when (systemLocale) {
            Locale.CHINA -> Locale.CHINA
            Locale.ENGLISH -> Locale.ENGLISH
            Locale.TAIWAN -> Locale.TAIWAN
            else -> Locale.ENGLISH
        }
    }

    // 将语言配置应用到上下文
    fun applyLocale(context: Context) {
        val resources = context.resources
        val configuration = resources.configuration
        val displayMetrics = resources.displayMetrics
        // Sets a single locale, not a LocaleList, before pushing the configuration into the
        // current Resources.
        configuration.setLocale(getSupportedLocale())
        resources.updateConfiguration(configuration, displayMetrics)
    }

    // 创建本地化上下文
    @TargetApi(24)
    private fun createLocalizedContext(context: Context): Context {
        val locale = getSupportedLocale()

        // Android 7.0+ 配置处理
        val config = context.resources.configuration
        config.setLocale(locale)
        // Setting both the primary locale and a one-entry list keeps getLocales()[0] equal to the
        // chosen locale.
        config.setLocales(LocaleList(locale))

        // 创建新的上下文（Android 7.0+）
        return context.createConfigurationContext(config)
    }

    // 辅助方法：应用配置到Configuration
    fun applyLocaleConfig(context: Context, locale: Locale) {
        // Only changes the Configuration object taken from the context; nothing here calls
        // updateConfiguration or builds a new context.
        val config = context.resources.configuration
        config.setLocale(locale)
        config.setLocales(LocaleList(locale))
    }
}
