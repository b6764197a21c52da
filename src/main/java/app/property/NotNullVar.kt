/*
 * Property delegate that holds a value assigned later and throws IllegalStateException, naming the
 * property, if read before the first assignment.
 */
package app.property

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 不为空的操作代理
 */
class NotNullVar<T : Any> : ReadWriteProperty<Any?, T> {
    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}
