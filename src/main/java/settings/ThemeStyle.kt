/*
 * Only value 0 resolves, to DEFAULT; fromValue returns null for any other value.
 */
package settings

enum class ThemeStyle(val value: Int, val themeRes: Int) {
    DEFAULT(0, -1);

    companion object {
        fun fromValue(value: Int): ThemeStyle? {
            return if (value == 0) DEFAULT else null
        }
    }
}
