/*
 * Extension helpers on Context and Activity for platform services, covering areas such as starting
 * screens, clipboard, dp and px conversion, theme lookups, toasts, notifications, display metrics,
 * connectivity and permissions. Each function stands alone and reads the receiver's current
 * resources, theme or system services on every call, so results follow configuration changes
 * without any caching. Theme lookups obtain a TypedArray and recycle it before returning. Several
 * functions catch lookup failures and return a sentinel such as an empty string, -1, 0 or null
 * instead of throwing.
 */
package com.ralneza.basicmodule.ktx

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.WindowManager
import android.widget.Toast

import androidx.annotation.AttrRes
import androidx.annotation.CheckResult
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.bumptech.glide.Glide
import com.pelritro.basicmodule.base.app.BaseApplication
import com.pelritro.mod_base.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Builds an explicit Intent for the reified class T, so callers write startActivity<Foo>(). Extras
 * are copied only when a bundle is given, and the final call resolves to the platform
 * startActivity(Intent) on the receiver.
 */
inline fun <reified T : Activity> Context.startActivity(bundle: Bundle? = null) {
    Intent(this, T::class.java).apply {
        bundle?.run { putExtras(this) }
    }.also { startActivity(it) }
}

/**
 * Reads only the first item of the primary clip. It returns an empty string when there is no clip
 * or when that item has no text, such as a URI-only item, and never returns null.
 */
fun Context.getClipboardText() =
    (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).run {
        when {
            hasPrimaryClip() -> primaryClip?.getItemAt(0)?.text?.toString() ?: ""
            else -> ""
        }
    }

/**
 * Divides by density and adds 0.5 before toInt truncates, which rounds non-negative values to the
 * nearest whole number. At density 3.0, 100 px gives 33.33 + 0.5 = 33.83, so 33 dp.
 */
fun Context.pxToDp(pxValue: Float): Int =
    (pxValue / resources.displayMetrics.density + 0.5f).toInt()

/**
 * @param attr is the theme attribute that will be extracted
 * @param fallback will be returned if the attribute was not found in the theme. This can also be a function which will only
 * be called if the value is needed.
 */
@CheckResult
fun Context.getThemeColor(
    @AttrRes attr: Int,
    fallback: (() -> Int)? = null
): Int {
    // The array holds a single attribute, so index 0 is the requested one, and a missing attribute
    // reads as the default 0.
    val arr = theme.obtainStyledAttributes(intArrayOf(attr))
    try {
        val color = arr.getColor(0, 0)
        // A theme colour that resolves to 0 (fully transparent) is treated as missing, so the
        // fallback replaces it too.
        return if (color == 0 && fallback != null) fallback() else color
    } finally {
        // Recycling in finally returns the array even when fallback throws.
        arr.recycle()
    }
}

/**
 * @param attr is the theme attribute that will be extracted
 * @param fallback will be returned if the attribute was not found in the theme. This can also be a function which will only
 * be called if the value is needed.
 */
@CheckResult
fun Context.getThemeDrawable(
    @AttrRes attr: Int,
    fallback: (() -> Drawable)? = null
): Drawable? {
    // Works like getThemeColor, but only a null drawable triggers the fallback; with no fallback,
    // null goes back to the caller.
    val arr = theme.obtainStyledAttributes(intArrayOf(attr))
    try {
        val drawable = arr.getDrawable(0)
        return if (drawable == null && fallback != null) fallback() else drawable
    } finally {
        arr.recycle()
    }
}

/**
 * At density 2.75, 10 dp gives 27.5 + 0.5 = 28.0, so 28 px.
 */
fun Context.dpToPx(dpValue: Float): Int = (dpValue * resources.displayMetrics.density + 0.5f).toInt()
/**
 * A blank message shows nothing. Messages over 30 characters always use LENGTH_LONG. A null
 * context falls back to the application context. Any exception thrown while making or showing the
 * toast is swallowed.
 */
fun showToast(context: Context? = null, message: CharSequence, long: Boolean = false) {
    try {
        if (message.isBlank()) return
        Toast.makeText(
            context ?: BaseApplication.getInstance().applicationContext,
            message,
            if (long || message.length > 30) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        ).show()
    } catch (e: Exception) {
    }
}

/**
 * The two caches are cleared on different threads. clearMemory runs on the caller's thread, which
 * Glide expects to be the main thread, while disk clearing runs in a coroutine.
 */
fun Context.clearGlideCache() {
    // clear memory cache
    Glide.get(this).clearMemory()
    // clear disk cache
    MainScope().launch(Dispatchers.Default) {
        // Glide's clearDiskCache must run off the main thread, hence Dispatchers.Default. The
        // launch returns at once, so the disk cache may still exist when clearGlideCache returns.
        Glide.get(this@clearGlideCache).clearDiskCache()
    }
}

fun Context.copyContent(content: String, finish: () -> Unit = {}) {
    val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clipData = ClipData.newPlainText(null, content)
    clipboardManager.setPrimaryClip(clipData)
    // finish runs synchronously on the caller's thread, right after the clip is set.
    finish.invoke()
}

fun Context.createChannel(
    channelId: String
    , channelName: String
, channelDesc: String = ""
    , importance: Int = NotificationManager.IMPORTANCE_DEFAULT
, enableVibration: Boolean = true
    , lightColor: Int = Color.GREEN
, showBadge: Boolean = false
) {
    // Notification channels exist only from API 26; below that this does nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = NotificationChannel(channelId, channelName, importance)
        channel.description = channelDesc
        // Lights are always enabled; only their colour can be chosen.
        channel.enableLights(true)
        channel.lightColor = lightColor
        channel.enableVibration(enableVibration)
        channel.setShowBadge(showBadge)
        // Re-creating an existing channel id updates only its name and description; importance,
        // lights and vibration keep their first values.
        notificationManager.createNotificationChannel(channel)
    }
}


/**
 * Uses the same rounding as dpToPx. At density 2.0, 7.3 dp gives 14.6 + 0.5 = 15.1, so 15 px.
 */
fun Context.dpToPixels(dpValue: Float): Int = (dpValue * resources.displayMetrics.density + 0.5f).toInt()
/**
 * @return Returns a drawable from our resources.
 * @param [drawableId] the drawable resource id
 * @param [colorFilter] optional color filter
 */
@CheckResult
fun Context.getTintedDrawable(
    @DrawableRes drawableId: Int,
    @ColorInt colorFilter: Int? = null
): Drawable {
    // Throws if the resource id resolves to no drawable.
    var drawable = ContextCompat.getDrawable(this, drawableId)!!
    if (colorFilter != null) {
        // Wrapping before setTint lets tinting apply on older platform versions.
        drawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(drawable, colorFilter)
    }
    // Returns the wrapped, tinted drawable when a colour was given, otherwise the drawable exactly
    // as loaded.
    return drawable
}

/**
 * Reads the icon resource id from this app's own ApplicationInfo. It is -1 if the package lookup
 * fails and 0 when no icon is declared.
 */
fun Context.getAppIconResId() =
    try {
        packageName.let {
            packageManager.getApplicationInfo(it, 0)
        }.icon
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        -1
    }

fun Context.getAppName() = try {
    // loadLabel resolves the application label for the current locale.
    packageManager.getApplicationInfo(packageName, 0).loadLabel(packageManager)
        .toString()
} catch (e: PackageManager.NameNotFoundException) {
    e.printStackTrace()
    ""
}

fun Context.getColorCompat(id: Int) = ContextCompat.getColor(this, id)

fun Context.getDrawableWithBounds(@DrawableRes id: Int): Drawable? {
    return ContextCompat.getDrawable(this, id)?.apply {
        // Bounds are set to the minimum size so callers that draw with existing bounds, such as
        // TextView.setCompoundDrawables, get a non-empty area.
        setBounds(0, 0, minimumWidth, minimumHeight)
    }
}

fun Activity.getNavigationBarHeight(): Int {
    // getSize gives the app-usable area and getRealSize the whole display, so the gap between
    // their heights is space taken by system decorations.
    val display = windowManager.defaultDisplay
    val appUsableSize = Point().apply(display::getSize)
    val realScreenSize = Point().apply(display::getRealSize)
    return resources.run {

        val height = getDimensionPixelSize(
            getIdentifier("navigation_bar_height", "dimen", "android")
        )
        // A gap between the real and usable heights of at most height - 10 px reports 0. With
        // height 126: real 2340 and usable 2214 give a gap of 126 > 116, so 126 is returned; a gap
        // of 0 returns 0.
        if (realScreenSize.y - appUsableSize.y <= height - 10) 0 else height
    }
}

fun Context.getConnectedNetworkInfo(): NetworkInfo? {
    val connectivityManager: ConnectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Returns null when there is no active network or it is not connected.
    return connectivityManager.activeNetworkInfo?.takeIf { it.isConnected }
}

fun Context.isWifiConnected(): Boolean {
    val connectivityManager: ConnectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
    // Only the active network counts, so Wi-Fi that is connected but not active yields false.
    return activeNetwork?.isConnected == true &&
            activeNetwork.type == ConnectivityManager.TYPE_WIFI
}

fun Context.getScreenWidth(): Int = with(WindowManager::class.java) {

    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.getDefaultDisplay()
    val size = Point()
    // getSize returns the app-usable area, which can exclude system decorations such as the
    // navigation bar.
    display.getSize(size)

    // x follows the current orientation, so it is the long side in landscape.
    return size.x

}

/**
 * This is the height counterpart of getScreenWidth; its gap to getRealSize is what
 * getNavigationBarHeight measures.
 */
fun Context.getScreenHeight(): Int = with(WindowManager::class.java) {

    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.getDefaultDisplay()
    val size = Point()
    display.getSize(size)

    return size.y
}

fun Context.getStatusBarHeight() = with(this) {
    // getIdentifier returns 0 for an unknown name, and the > 0 check turns that into height 0.
    val statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android")
    var statusBarHeight = if (statusBarHeightId > 0)
        // getDimensionPixelOffset truncates the converted value instead of rounding it.
        resources.getDimensionPixelOffset(statusBarHeightId) else 0
    // A missing or zero system dimension falls back to the module's 24dp dimension.
    if (statusBarHeight <= 0) {
        statusBarHeight = resources.getDimensionPixelOffset(R.dimen.dimen_24dp)
    }
    statusBarHeight
}

fun Context.getSelectableBackground(): Drawable? {
    val outValue = TypedValue()
    val attrs = intArrayOf(android.R.attr.selectableItemBackground)
    // With style resource 0 the attribute is resolved from the theme alone, and the array is
    // recycled before the drawable is returned.
    val ta = theme.obtainStyledAttributes(outValue.resourceId, attrs)
    val drawableFromTheme = ta.getDrawable(0)
    ta.recycle()
    return drawableFromTheme
}

fun Context.getSelectableBorderlessBackground(): Drawable? {
    val outValue = TypedValue()
    val attrs = intArrayOf(android.R.attr.selectableItemBackgroundBorderless)
    val ta = theme.obtainStyledAttributes(outValue.resourceId, attrs)
    val drawableFromTheme = ta.getDrawable(0)
    ta.recycle()
    return drawableFromTheme
}

/**
 * The infix and binds tighter than ==, so only the masked night bits are compared.
 * UI_MODE_NIGHT_NO and UNDEFINED both give false.
 */
fun Context.isDarkMode() = resources.configuration.uiMode and
        /**
         * uiMode also carries type bits, so only the night bits are compared.
         */
        Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

fun Context.hasPermissions(vararg permissions: String): Boolean {
    permissions.forEach {
        // Stops at the first denied permission; an empty list returns true.
        if (checkCallingOrSelfPermission(it) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
    }
    return true
}

/**
 * Both this and isLandscape return false for ORIENTATION_UNDEFINED.
 */
fun Context.isPortrait() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
fun Context.isLandscape() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
fun Context.getTypefaceFromAsset(assetPath: String): Typeface? = Typeface.createFromAsset(assets, assetPath)

/**
 * Reports the app-level notification setting; blocking of single channels is not checked.
 */
fun Context.areNotificationsEnabled(): Boolean =
    NotificationManagerCompat.from(this).areNotificationsEnabled()
