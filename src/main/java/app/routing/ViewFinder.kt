package app.routing

import android.app.Activity
import android.app.Fragment
import android.view.View
import app.route2.Finder
import com.therouter.router.c_2

/**
 * 绑定 View 参数
 */
internal class ViewFinder : Finder {
    override fun <T> find(
        className: String?,
        instance: Any?,
        request: c_2?
    ): T? {
        var target: Any? = null
        // An id of 0 means nothing to bind, so null is returned.
        if (request != null && request.e() != 0) {
            if (instance is View) {
                target = instance.findViewById(request.e())
            } else if (instance is Activity) {
                target = instance.findViewById(request.e())
            } else if (instance is Fragment) {
                target = instance.view?.findViewById(request.e())
            } else if (instance is androidx.fragment.app.Fragment) {
                // An AndroidX fragment with no view yet yields null.
                instance.view?.let {
                    target = it.findViewById(request.e())
                }
            }
        }
        // Unchecked cast; a wrong T fails later, at the use site.
        return target as T?
    }
}
