/*
 * Theme choices pairing a stored int with a label resource; fromValue maps the int back to an
 * entry and gives null for unknown values, leaving the default to callers.
 */
package settings

import com.onelang.lib_repository.R

enum class DisplayTheme(val value: Int, val nameRes: Int) {
    FOLLOW_SYSTEM(0, R.string.setting_theme_system),
    LIGHT(1, R.string.setting_theme_light),
    DARK(2, R.string.setting_theme_dark);

    companion object {
        fun fromValue(value: Int): DisplayTheme? {
            return when (value) {
                0 -> FOLLOW_SYSTEM
                1 -> LIGHT
                2 -> DARK
                else -> null
            }
        }
    }
}
