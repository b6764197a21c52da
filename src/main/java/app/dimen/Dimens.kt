/*
 * Converts between dp, sp and pixels using the display density of an Application, a Context or the
 * system resources, and rounds each result to an Int.
 */
package app.dimen

import android.app.Application
import android.content.Context
import android.content.res.Resources

object Dimens {
    fun dpToPx(application: Application, dp: Float): Int {
        // Adding 0.5 before toInt truncation rounds non-negative results to the nearest pixel: 10
        // dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (dp * application.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun dpToPxFromContext(context: Context, dp: Float): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun pxToDp(application: Application, px: Float): Int {
        return (px / application.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun pxToDpFromContext(context: Context, px: Float): Int {
        return (px / context.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun pxToSp(application: Application, px: Float): Int {
        // scaledDensity includes the user's font scale, so sp results follow text size settings.
        return (px / application.resources.displayMetrics.scaledDensity + 0.5f).toInt()
    }

    fun spToPx(application: Application, sp: Float): Int {
        return (sp * application.resources.displayMetrics.scaledDensity + 0.5f).toInt()
    }

    fun dpToPxSystem(dp: Float): Int {
        return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

}
