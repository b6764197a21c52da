/*
 * Kotlin extensions for everyday view work: margins and size, visibility, background shapes,
 * Snackbar styling, click throttling, fragment lookup, ViewPager jumps, view capture, focus and
 * inflation. Most are thin wrappers over a view's own properties. The click helpers keep their
 * state in variables captured by the listener. Each call to onClickDelayed or
 * onSingleOrDoubleClick therefore starts fresh, and replacing the listener drops the old state.
 */
package com.pelritro.basicmodule.ktx

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.Window
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.ralneza.basicmodule.ktx.dpToPx
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.reflect.Field

/**
 * ==================View装饰================
 */
fun View.setMargins(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null,
) = if (layoutParams is MarginLayoutParams) {
    (layoutParams as MarginLayoutParams).apply {
        // A null argument keeps the current margin.
        this.setMargins(
            left ?: leftMargin,
            top ?: topMargin,
            right ?: rightMargin,
            bottom ?: bottomMargin
        )
    }
    // requestLayout makes the parent measure the view again with the changed margins.
    requestLayout()
} else {
    // Views without MarginLayoutParams are left unchanged.
    Unit
}


/**
 * The other dimension is forced to MATCH_PARENT.
 */
inline fun View.setWidth(width: Int) {
    // setWidth(100) leaves the view 100 px wide and as tall as its parent.
    setSize(width, ViewGroup.LayoutParams.MATCH_PARENT)
}


inline fun View.setHeight(height: Int) {
    // Mirrors setWidth: the height is set and the width becomes MATCH_PARENT.
    setSize(ViewGroup.LayoutParams.MATCH_PARENT, height)
}


fun View.setSize(width: Int, height: Int) {
    // Assigning through the setter makes the view lay out again with the new size.
    layoutParams = layoutParams.apply {
        // layoutParams must already exist, from a parent or an earlier assignment; a null value
        // throws here.
        this.width = width
        this.height = height
    }
}

/**
 * 显示多个view
 */
inline fun showAll(vararg views: View?) {
    // Null entries are skipped, so optional views can be passed straight in.
    for (view in views) {
        view?.visibility = View.VISIBLE
    }
}

/**
 * 隐藏多个view
 */
inline fun invisibleAll(vararg views: View?) {
    // Hidden views still take up their space; goneAll frees it.
    for (view in views) {
        view?.visibility = View.INVISIBLE
    }
}

/**
 * 隐藏多个view
 */
inline fun goneAll(vararg views: View?) {
    for (view in views) {
        view?.visibility = View.GONE
    }
}

/**
 * ==================【推荐】View扩展显示隐藏================
 */

/**
 * 延迟显示-依次显示
 */
@Suppress("NAME_SHADOWING")
inline fun showSequentially(durationMs: Long, vararg views: View?) {
    // An empty call does nothing, and the first view is shown at once rather than posted.
    if (views.isEmpty()) {
        return
    }
    views[0]?.visibility = View.VISIBLE
    // View i is shown after i * durationMs. With 200 ms, views appear at 0, 200 and 400 ms.
    for (i in 1 until views.size) {
        val view = views[i]
        // Handler() binds to the calling thread's looper, so this must run on a looper thread.
        Handler().postDelayed({
            view?.visibility = View.VISIBLE
        }, i * durationMs)
    }
}

/**
 * Only VISIBLE counts; INVISIBLE and GONE both give false.
 */
inline fun View.isVisible() = this.visibility == View.VISIBLE

inline fun View?.showNullable() {
    // A null receiver is ignored, as in the two helpers below.
    this?.visibility = View.VISIBLE
}

inline fun View?.goneNullable() {
    this?.visibility = View.GONE
}

inline fun View?.invisibleNullable() {
    this?.visibility = View.INVISIBLE
}

inline fun View.isGone() = this.visibility == View.GONE

inline fun View.isInvisible() = this.visibility == View.INVISIBLE

/**
 * ==================样式快捷生成================
 */

/**
 * applyShape 的样式参数：color 为 null 时不改颜色，cornerRadius 为负时不改圆角
 */
class ShapeOption {
    var color: Int? = null
    /**
     * -1 marks the radius as unset, because 0 is a valid square corner.
     */
    var cornerRadius: Float = -1f
}

fun View?.applyShape(option: ShapeOption) {
    if (this == null) return
    //如果已有shape，则直接使用，不用new
    val shape = if (background is GradientDrawable) background as GradientDrawable else GradientDrawable()

    with(option) {
        // Colour is applied only when set, and a negative cornerRadius leaves the current radius
        // as it is.
        color?.let {
            shape.setColor(it)
        }
        if (cornerRadius >= 0) {
            shape.cornerRadius = cornerRadius
        }
    }
    // A view whose background was another kind of drawable, such as a plain colour, loses it here,
    // because the new GradientDrawable replaces it.
    background = shape

}

/**
 * 以圆角和边距显示Snackbar
 */
fun Snackbar.showRounded(bottomMargin: Int = context.dpToPx(16f)) {
    // The Snackbar view must be a FrameLayout; any other type makes this cast throw
    // ClassCastException.
    val layout = view as FrameLayout
    val option = ShapeOption()
    option.cornerRadius = context.dpToPx(8f).toFloat()
    layout.applyShape(option)
    // Only left, right and bottom change; top keeps its current margin because setMargins treats
    // null as unchanged.
    layout.setMargins(left = context.dpToPx(16f), right = context.dpToPx(16f), bottom = bottomMargin)
    show()
}


//============================================点击============================================

/**
 * 防快速
 * 控件click()方法属性扩展
 */
@Suppress("NAME_SHADOWING")
fun View.onClick(click: (View) -> Unit) = onClickDelayed(click, 600)

/**
 * 防重复，可定义延时
 */
@Suppress("NAME_SHADOWING")
inline fun View.onClickDelayed(crossinline click: (View) -> Unit, delayMs: Long = 600) {
    var isSingleClick = false
    setOnClickListener {
        // The flag is shared by every click on this view. While one launched coroutine waits out
        // delayMs, later clicks return without calling click. With delayMs 600, a second tap at
        // 200 ms is dropped and one at 700 ms runs.
        MainScope().launch {
            // Each tap launches its own coroutine on the main dispatcher, and this check runs
            // inside it, not in the listener.
            if (isSingleClick) return@launch
            click(this@onClickDelayed)
            isSingleClick = true
            delay(delayMs)
            isSingleClick = false
        }
    }
}

/**
 * The same throttle with the delay first, so click can be passed as a trailing lambda.
 */
inline fun View.click(delay: Long = 600, crossinline click: (View) -> Unit) = onClickDelayed(click, delay)

/**
 * 既可单击，也可双击
 * 双击延时可控
 */
@Suppress("NAME_SHADOWING")
inline fun View.onSingleOrDoubleClick(crossinline singleClick: () -> Unit,
                                      crossinline doubleClick: () -> Unit,
                                      delayMs: Long = 1000) {
    var lastClickTime = 0L
    var isSingleClick = false
    var isDoubleClick = false
    setOnClickListener {
        // A click more than delayMs after the last single click counts as a single click, and a
        // closer one as a double. lastClickTime starts at 0, so the first click takes the single
        // branch.
        if (System.currentTimeMillis() - lastClickTime > delayMs) {
            // With delayMs 1000, taps at 0 and 500 ms run singleClick and then doubleClick. A tap
            // at 1500 ms runs singleClick again, because the double branch has reset lastClickTime
            // to 0 by then.
            if (isSingleClick) return@setOnClickListener
            isSingleClick = true
            singleClick()
            lastClickTime = System.currentTimeMillis()
            MainScope().launch {
                // Blocks repeated single clicks for 300 ms after one has run.
                delay(300)
                isSingleClick = false
            }
        } else {
            MainScope().launch {
                // A third fast tap arrives while this flag is still set, so it is dropped.
                if (isDoubleClick) return@launch
                isDoubleClick = true
                doubleClick()
                // The double branch stays closed for 301 ms. After that, all three state variables
                // are reset together.
                delay(301)
                isSingleClick = false
                // Resetting to 0 makes the next tap after a double click count as single again.
                lastClickTime = 0
                isDoubleClick = false
            }
        }
    }
}

/**
 * 长按
 */
@Suppress("NAME_SHADOWING")
inline fun View.setOnLongClick(crossinline longClick: (View) -> Unit) {
    setOnLongClickListener {
        longClick(this)
        // Returning true consumes the long press, so no click event follows it.
        true
    }
}

//===================== ViewPager =======================
/**
 * 获取或者新建
 */
inline fun <reified T : Fragment> FragmentManager.getOrCreateFragment(): T? {
    // The tag is the class name. A new instance is not added to the manager here, and T needs a
    // public no-arg constructor.
    return (findFragmentByTag(T::class.java.name)
        ?: T::class.java.newInstance()) as T
}

/**
 *获取ViewPager内的Fragment
 */
inline fun ViewPager.findPagerFragment(fm: FragmentManager, index: Int) = fm.findFragmentByTag("android:switcher:${id}:$index")


/**
 * 反射对viewPager进行跳转
 */
inline fun ViewPager.setCurrentItemReflect(
        index: Int = 0,
        smoothScroll: Boolean = true) {
    // A reflection failure is only logged, and setCurrentItem still runs.
    try {
        //反射对viewPager进行跳转
        val viewPagerClass = Class.forName("androidx.viewpager.widget.ViewPager")
        // mCurItem is a private field, so access is granted before its value is written.
        val curItem: Field = viewPagerClass.getDeclaredField("mCurItem")
        curItem.isAccessible = true
        // The index is written before setCurrentItem runs, so the pager already holds the target
        // item when that call arrives.
        curItem.setInt(this, index)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    setCurrentItem(index, smoothScroll)

}

//==============================截屏=====================================


/**
 * 获取view bitmap
 * 图片超过屏幕时会crash
 */
@Deprecated("图片超过屏幕时会crash @see View.screenShot()")
inline fun View.captureBitmap(crossinline handle: (bitmap: Bitmap) -> Unit) {
    this.isDrawingCacheEnabled = true
    this.buildDrawingCache()
    val bitmap = this.drawingCache
    // handle runs synchronously while the drawing cache is still enabled, before it is turned off
    // below.
    handle(bitmap)
    isDrawingCacheEnabled = false
}


/**
 * 截屏
 */
fun View.captureWindow(
        window: Window,
        callback: (bitmap: Bitmap) -> Unit) {
    // From P onward pixels are copied from the window surface asynchronously. The callback runs on
    // the main thread and only on success.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val locations = IntArray(2)
        this.getLocationInWindow(locations)
        // The area is in window coordinates. A 300x200 view at (0,100) gives Rect(0,100,300,300).
        val area = Rect(locations[0], locations[1], locations[0] + this.width, locations[1] + this.height);
        try {
            // A view with zero width or height, such as one not laid out yet, makes createBitmap
            // throw, and then callback is not called.
            val bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
            val listener: PixelCopy.OnPixelCopyFinishedListener =
                    PixelCopy.OnPixelCopyFinishedListener { copyResult ->
                        if (copyResult == PixelCopy.SUCCESS) {
                            callback(bitmap)
                        }
                    }
            PixelCopy.request(window, area, bitmap, listener, Handler(Looper.getMainLooper()))
        } catch (e: IllegalArgumentException) {
            e.printStackTrace();
        }
    } else {
        val view = this
        try {
            val bitmap = Bitmap.createBitmap(
                view.width, view.height, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // Offsets the view's scroll so its visible content lands at the bitmap origin.
            canvas.translate(-view.scrollX.toFloat(), -view.scrollY.toFloat())
            view.draw(canvas)
            // Below P the bitmap is drawn synchronously, so callback runs on the calling thread
            // before captureWindow returns; window is not used on this path.
            callback(bitmap)
        } catch (e: Exception) {
            // On failure callback is never invoked.
            System.gc()
        }
    }
}

fun View.unfocus() {
    isFocusable = false
    // Touch-mode focus is turned off too, so a tap cannot take focus back.
    isFocusableInTouchMode = false
    clearFocus()
}

fun View.requestFocusNow() {
    isFocusable = true
    // requestFocus does nothing on a view that cannot take focus, and in touch mode it also needs
    // focusableInTouchMode, so both flags are set first.
    isFocusableInTouchMode = true
    requestFocus()
}

/**
 * attachToRoot is false, so the parent supplies layout params but the view is not added to it.
 */
fun ViewGroup.inflateInGroup(@LayoutRes layoutRes: Int): View =
        LayoutInflater.from(context).inflate(layoutRes, this, false)

/**
 * With a null parent, the layout_ attributes on the layout's root are dropped; the view gets
 * default params when it is added later.
 */
fun Context.inflateView(@LayoutRes layoutRes: Int): View =
        LayoutInflater.from(this).inflate(layoutRes, null, false)
