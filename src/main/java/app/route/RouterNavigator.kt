/*
 * Wraps TheRouter navigation, fragment creation and field injection, and keeps its own stack of
 * activities. Activities are added with push and later removed and finished with finish.
 */
package app.route

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.therouter.TheRouter
import com.therouter.router.Navigator
import java.util.Stack

object RouterNavigator {
    /**
     * Created lazily by the first push.
     */
    var activityStack: Stack<Activity>? = null

    fun open(uri: String, bundle: Bundle? = null) = navigate(uri, bundle)

    @JvmStatic
    fun getRoute(uri: String): Navigator {
        return TheRouter.build(uri)
    }

    fun push(activity: Activity) {
        if (activityStack == null) {
            activityStack = Stack<Activity>()
        }
        activityStack!!.add(activity)
    }

    fun finish(activity: Activity) {
        for (a in activityStack!!) {
            if (a == activity) {
                // Breaking straight after removal stops the loop from continuing over a collection
                // it has just modified. An activity that is not in the stack is left running.
                activityStack!!.remove(activity)
                activity.finish()
                break
            }
        }
    }

    fun getFragment(uri: String): Fragment? {
        return getRoute(uri).createFragment()

    }

    fun inject(target: Any) {
        TheRouter.inject(target)
        // 无 TheRouter Gradle 插件时，直接调用 APT 生成的注入类
        runCatching { Class.forName(target.javaClass.name + "__TheRouter__Autowired") }.getOrNull()
            ?.getMethod("autowiredInject", Any::class.java)?.invoke(null, target)

    }

    fun navigate(uri: String, bundle: Bundle? = null) {
        // A null bundle is passed through to the router unchanged.
        getRoute(uri).with(bundle).navigation()
    }

    fun navigateWith(uri: String, obj: Any) {
        getRoute(uri).withObject(uri, obj).navigation()
    }
}
