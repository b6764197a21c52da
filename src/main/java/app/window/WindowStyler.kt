/*
 * Sets the system bar look through window flags, the status bar colour and systemUiVisibility.
 */
package app.window

import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager

object WindowStyler {
    /** 内容延伸到状态栏下，状态栏透明 */
    fun hideStatusBar(window: Window) {
        // Without this flag the window ignores statusBarColor.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Assigns rather than ORs, so flags set earlier, such as the light status bar flag, are
        // cleared. Call setWindowsLightBar after this.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    /** 浅色状态栏：深色图标 */
    fun setWindowsLightBar(window: Window) {
        // ORs the flag in, so the layout flags already set are kept.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    fun style(window: Window) = setWindowsLightBar(window)
}
