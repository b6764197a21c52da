/*
 * Groups four open navigation hooks on one class, each taking the TheRouter Navigator and
 * returning Unit, so one object carries every hook.
 */
package app.route

import android.app.Activity
import com.therouter.router.Navigator

/**
 * 导航回调，默认实现均为空，按需重写
 */
open class RouteCallback {

    /**
     * Only onEnter receives the activity.
     */
    open fun onEnter(navigator: Navigator, activity: Activity) {}

    open fun onInterrupt(navigator: Navigator) {}

    open fun onFound(navigator: Navigator) {}

    open fun onLost(navigator: Navigator) {}

}
