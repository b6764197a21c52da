/*
 * Turns a Retrofit Call into a LiveData that sends the request only once, when it first gains an
 * active observer. It then posts either the body or an error result in place of the body.
 */
package com.pelritro.basicmodule.http

import androidx.lifecycle.LiveData
import app.api.BaseResult
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response

class LiveDataCallAdapter<T> constructor(private val responseType: Type) : CallAdapter<T, LiveData<T>> {

    override fun responseType(): Type = responseType

    override fun adapt(call: Call<T>): LiveData<T> {
        return object : LiveData<T>() {
            private val started = AtomicBoolean(false)

            override fun onActive() {
                super.onActive()
                // Only the first activation wins compareAndSet and enqueues. Later activations,
                // after observers leave and come back, keep the last posted value and send no new
                // request.
                if (started.compareAndSet(false, true)) {
                    call.enqueue(object : Callback<T> {
                        override fun onResponse(call: Call<T>, response: Response<T>) {
                            // A non-2xx response becomes a BaseResult with the HTTP code and
                            // message, cast to T, so T must accept a BaseResult.
                            postValue(
                                if (response.isSuccessful) response.body()
                                else BaseResult(null, response.code(), response.message()) as T
                            )
                        }

                        // Network or conversion failures use code -1, and an empty message when
                        // the throwable has none.
                        override fun onFailure(call: Call<T>, t: Throwable) {
                            postValue(
                                BaseResult(
                                    null,
                                    -1,
                                    t.message ?: ""
                                ) as T
                            )
                        }
                    })
                }
            }
        }
    }
}
