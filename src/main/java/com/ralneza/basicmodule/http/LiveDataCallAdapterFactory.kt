/*
 * Retrofit adapter factory that handles only service methods returning LiveData<Result<...>>,
 * passing them to LiveDataCallAdapter; it rejects other LiveData element types.
 */
package com.ralneza.basicmodule.http

import androidx.lifecycle.LiveData
import com.pelritro.basicmodule.http.LiveDataCallAdapter
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class LiveDataCallAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next registered factory, such as its built-in
        // adapters.
        if (getRawType(returnType) != LiveData::class.java) {
            return null
        }
        val parameterUpperBound =
            getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(parameterUpperBound) != Result::class.java) {
            throw java.lang.IllegalArgumentException("type must be ApiResponse")
        }

        if (parameterUpperBound !is ParameterizedType) {
            throw java.lang.IllegalArgumentException("resource must be parameterized")
        }
        // The adapter receives the parameterized Result type, not the LiveData type.
        return LiveDataCallAdapter<Any>(parameterUpperBound)
    }
}
