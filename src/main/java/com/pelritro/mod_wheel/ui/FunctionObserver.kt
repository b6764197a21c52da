/*
 * Adapts a function to a LiveData Observer that calls it on each change; wrappers of equal
 * functions count as equal and hash alike.
 */
package com.pelritro.mod_wheel.ui

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: ((T)->Unit)) : Observer<T> {
    override fun onChanged(data: T) {
        function.invoke(data)
    }
    override fun equals(other: Any?) : Boolean {
        return (other is FunctionObserver<*>) && (function == other.function)
    }
    override fun hashCode(): Int {
        return function.hashCode();
    }
}
