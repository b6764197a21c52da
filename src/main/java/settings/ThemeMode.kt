/*
 * Theme modes pairing a stored int with label and colour resources, both entries using the
 * transparent colour; fromValue returns null for values other than 0 and 1.
 */
package settings

import com.onelang.lib_repository.R

enum class ThemeMode(val value: Int, val nameRes: Int, val colorRes: Int) {
    DEFAULT(0, R.string.module_setting_theme_default, android.R.color.transparent),
    DEEPDARK(1, R.string.module_setting_theme_deep_dark, android.R.color.transparent);

    companion object {
        fun fromValue(value: Int): ThemeMode? {
            return when (value) {
                0 -> DEFAULT
                1 -> DEEPDARK
                else -> null
            }
        }
    }
}
