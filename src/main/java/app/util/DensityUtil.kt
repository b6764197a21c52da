/*
 * Converts between px, dp and sp using the display density or the scaled density. Each result adds
 * 0.5 before truncating, which rounds to the nearest integer: 10 dp at density 2.75 gives 27.5 +
 * 0.5 = 28 px.
 */
package app.util

import android.content.Context
import android.content.res.Resources
import com.pelritro.basicmodule.base.app.BaseApplication

object DensityUtil {
    fun pxToDp(context: Context, px: Float): Int {
        return (px / context.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun dpToPx(dp: Float): Int {
        return (dp * BaseApplication.getInstance().resources.displayMetrics.density + 0.5f).toInt()
    }

    fun dpToPxSystem(dp: Float): Int {
        // Uses the system Resources, so the result does not depend on the application instance
        // being available.
        return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    fun pxToDpApp(px: Float): Int {
        return (px / BaseApplication.getInstance().resources.displayMetrics.density + 0.5f).toInt()
    }

    fun pxToSp(px: Float): Int {
        return (px / BaseApplication.getInstance().resources.displayMetrics.scaledDensity + 0.5f).toInt()
    }

    fun spToPx(sp: Float): Int {
        return (sp * BaseApplication.getInstance().resources.displayMetrics.scaledDensity + 0.5f).toInt()
    }
}
