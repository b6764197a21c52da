/*
 * Reads and sets a window's brightness override on a 0 to 255 scale, mapped to the 0 to 1
 * screenBrightness attribute, where -1 means follow the system. applyDefaultBrightness chooses a
 * low fixed level when BrightnessPrefs is enabled, and otherwise the system level.
 */
package app.util

import android.app.Activity
import app.prefs.BrightnessPrefs

object ScreenBrightnessUtil {


    /**
     * 设置亮度
     * @param activity
     * @param brightness
     */
    fun setBrightness(activity: Activity, brightness: Int) {
        val lp = activity.window.attributes
        lp.screenBrightness = when {
            brightness == -1 -> {
                -1f
            }
            // Values up to 1, including 0 and negatives other than -1, become 1/255, so this path
            // never sets 0.
            brightness <= 1 -> 1 / 255f
            else -> brightness / 255f

        }
        // Assigning the attributes back is what makes the window apply the new value.
        activity.window.attributes = lp
    }

    /**
     * 获取一个activity当前的亮度
     */
    fun getBrightness(activity: Activity): Float {
        val brightness = activity.window.attributes.screenBrightness * 255
        return if (brightness <= -1) -1f else brightness
    }

    fun applyDefaultBrightness(activity: Activity){
        val brightness = if (BrightnessPrefs.isEnabled()) {
            20 // 20/255 ≈ 8%
        } else {
            -1 // 跟随系统
        }
        setBrightness(activity, brightness)
    }

}
