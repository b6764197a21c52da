/*
 * Registration wrappers around the default EventBus. They check state first, so a repeated
 * register or an unregister of an unknown subscriber does nothing instead of throwing.
 */
package eventbus

import org.greenrobot.eventbus.EventBus

object EventBusHelper {
    fun register(subscriber: Any) {
        if (!EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().register(subscriber)
    }

    fun unRegister(subscriber: Any) {
        if (EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().unregister(subscriber)
    }
}
