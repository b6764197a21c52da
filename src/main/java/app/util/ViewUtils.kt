/*
 * Groups stateless view helpers. They set window brightness, add the status bar height to a layout
 * height, measure a view with no size limits, and place a compound drawable on one side of a
 * TextView. Each helper changes only the view or window passed in.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar

/**
 * view工具
 * 设置状态栏布局高度
 */

object ViewUtils {
    /**
     * 设置当前页面的屏幕亮度
     *
     * @param screenBrightness 屏幕亮度
     */
    fun setScreenBrightness(context: Context, screenBrightness: Int) {
        // The context must be an Activity, or this cast throws ClassCastException.
        val window = (context as Activity).window
        val attributes = window.attributes
        // -1 hands brightness back to the system. Other values use a 0–255 scale, and zero or
        // below is raised to 1. For example, 128 becomes about 0.50 and 0 becomes about 0.004.
        if (screenBrightness == -1) {
            attributes.screenBrightness = -1f
        } else {
            var brightness = screenBrightness
            if (brightness <= 0) {
                brightness = 1
            }
            attributes.screenBrightness = brightness / 255f
        }
        window.attributes = attributes
    }

    /**
     * 将状态栏高度加到view的布局高度上
     */
    fun addStatusBarHeight(activity: Activity, view: View) {
        val params = view.layoutParams
        // Adds to the height already set, so each call adds the status bar height again. The
        // height must be a fixed pixel value for the sum to be a size.
        params.height += ImmersionBar.getStatusBarHeight(activity)
        view.layoutParams = params
    }

    /**
     * 测量
     */
    private fun measureView(v: View) {
        // Both specs are UNSPECIFIED, so the view reports the size it wants with no parent limits,
        // and this replaces its earlier measurement.
        v.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
    }

    fun getViewMeasuredHeight(view: View): Int {
        measureView(view)
        return view.measuredHeight
    }

    fun getViewMeasuredWidth(view: View): Int {
        measureView(view)
        return view.measuredWidth
    }

    /**
     * 设置顶部图标
     */
    fun setDrawableTop(context: Context, @DrawableRes res: Int, v: TextView?) {
        val drawable = ContextCompat.getDrawable(context, res)
        v?.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
    }

    /**
     * 设置底部图标
     */
    fun setDrawableBottom(context: Context, @DrawableRes res: Int, v: TextView?) {
        val drawable = ContextCompat.getDrawable(context, res)
        v?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable)
    }

    fun setDrawableLeft(context: Context, @DrawableRes res: Int, v: TextView?) {
        val drawable = ContextCompat.getDrawable(context, res)
        v?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    fun setDrawableRight(context: Context, @DrawableRes res: Int, mTextView: TextView) {
        mTextView.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(context, res),
            null
        )
    }

    fun clearDrawables(v: TextView?) {
        v?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }
}
