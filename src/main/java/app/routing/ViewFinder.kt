/*
 * Fills autowired fields with views. A request with a nonzero id is looked up under a View, an
 * Activity or either kind of Fragment, and anything else gives null.
 */
package app.routing

import android.app.Activity
import android.app.Fragment
import android.view.View
import com.therouter.router.AutowiredItem
import com.therouter.router.interceptor.AutowiredParser

/**
 * 绑定 View 参数
 */
internal class ViewFinder : AutowiredParser {
    override fun <T> parse(
        className: String?,
        instance: Any?,
        request: AutowiredItem?
    ): T? {
        var target: Any? = null
        // Id 0 is skipped here because it is the only id ExtraFinder reads, so the two parsers
        // split requests by id.
        if (request != null && request.id != 0) {
            if (instance is View) {
                target = instance.findViewById(request.id)
            } else if (instance is Activity) {
                target = instance.findViewById(request.id)
            } else if (instance is Fragment) {
                // A fragment whose view has not been created yet gives null.
                target = instance.view?.findViewById(request.id)
            } else if (instance is androidx.fragment.app.Fragment) {
                instance.view?.let {
                    target = it.findViewById(request.id)
                }
            }
        }
        return target as T?
    }
}
