/*
 * Posts an event to the default EventBus from one call.
 */
package bus

import org.greenrobot.eventbus.EventBus

object EventPoster {
    fun post(event: Any) = EventBus.getDefault().post(event)
}
