/*
 * Posts events to the default EventBus in a single call.
 */
package app.bus

import org.greenrobot.eventbus.EventBus

object AppEventBus {
    fun post(event: Any) {
        EventBus.getDefault().post(event)
    }
}
