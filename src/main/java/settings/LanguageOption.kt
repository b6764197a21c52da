/*
 * Language choices pairing a stored int, a label resource and a Locale, where FOLLOW_SYSTEM
 * carries no Locale; fromValue maps 0 to 2 back to entries and returns null otherwise.
 */
package settings

import com.onelang.lib_repository.R

import java.util.Locale

enum class LanguageOption(val value: Int, val nameRes: Int, val locale: Locale?) {
    FOLLOW_SYSTEM(0, R.string.settings_follow_system, null),
    ENGLISH(1, R.string.settings_language_english, Locale.ENGLISH),
    SIMPLIFIED_CHINESE(2, R.string.settings_language_simplified_chinese, Locale.SIMPLIFIED_CHINESE);

    companion object {
        fun fromValue(value: Int): LanguageOption? {
            return when (value) {
                0 -> FOLLOW_SYSTEM
                1 -> ENGLISH
                2 -> SIMPLIFIED_CHINESE
                else -> null
            }
        }
    }
}
