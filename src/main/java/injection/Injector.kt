/*
 * Hands injection of a target object to RouterNavigator.inject.
 */
package injection

import app.route.RouterNavigator

object Injector {
    fun inject(target: Any) = RouterNavigator.inject(target)
}
