/*
 * Converts between dp, px and sp using display density with round-half-up rounding. The overloads
 * differ only in where the metrics come from: a given Context, the application's resources, or the
 * system resources.
 */
package app.common

import android.content.Context
import android.content.res.Resources
import com.pelritro.basicmodule.base.app.BaseApplication

object DensityUtils {
    fun dpToPx(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (dpValue * scale + 0.5f).toInt()
    }

    fun pxToDp(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    fun dpToPx(dpValue: Float): Int {
        val scale = BaseApplication.getInstance().resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    fun systemDpToPx(dpValue: Float): Int {
        // Uses the system density rather than the app's, so any density the app overrides in its
        // own resources is ignored here.
        val scale = Resources.getSystem().displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    fun pxToDp(pxValue: Float): Int {
        val scale = BaseApplication.getInstance().resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    fun pxToSp(pxValue: Float): Int {
        // scaledDensity includes the user's font size setting, so sp conversions follow
        // accessibility text scaling while dp ones do not.
        val fontScale = BaseApplication.getInstance().resources.displayMetrics.scaledDensity
        return (pxValue / fontScale + 0.5f).toInt()
    }

    fun spToPx(spValue: Float): Int {
        val fontScale = BaseApplication.getInstance().resources.displayMetrics.scaledDensity
        return (spValue * fontScale + 0.5f).toInt()
    }
}
