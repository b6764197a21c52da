/*
 * Property delegate that lets subclasses veto or react to writes: setValue asks beforeChange
 * first, stores the value only if it returns true, then calls afterChange with the old and new
 * values.
 */
package app.property

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ObservableProperty<V>(initValue: V) : ReadWriteProperty<Any?, V> {
    private var value = initValue

    override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        // A rejected write keeps the old value and skips afterChange.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }

    open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean {
        return true // 外部决定要不要执行setValue操作赋值
    }

    open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {
        // 赋值完成
    }

}
