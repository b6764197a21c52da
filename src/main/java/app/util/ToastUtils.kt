/*
 * Shows toasts through the application context, resolving resource IDs to text first. Calls made
 * off the main thread are dropped silently, as is any call made while the application context is
 * null.
 */
package app.util

import android.os.Looper
import android.widget.Toast
import com.pelritro.basicmodule.base.app.BaseApplication

object ToastUtils {
    fun showToastResource(resId: Int, duration: Int = LENGTH_SHORT) {
        showToast(
            BaseApplication.getInstance().applicationContext.resources
                .getString(resId), duration
        )
    }

    fun showToast(msg: CharSequence, duration: Int = LENGTH_SHORT) {
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            return
        }
        if (BaseApplication.getInstance().applicationContext == null) {
            return
        }
        val toast = Toast.makeText(
            BaseApplication.getInstance().applicationContext,
            "",
            duration
        )
        toast.setText(msg)
        toast.show()
    }

    /**
     * These equal Toast's LENGTH_LONG and LENGTH_SHORT values, which Toast.makeText accepts as its
     * duration.
     */
    const val LENGTH_LONG = 1
    const val LENGTH_SHORT = 0
}
