/*
 * Holds one process-wide OkHttpClient, built on first access with 30-second connect, read and
 * write timeouts and one interceptor from OkHttpInterceptor. Every later read reuses it.
 */
package com.ralneza.basicmodule.http

import com.ralneza.basicmodule.http.interceptor.OkHttpInterceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object OkHttpUtils {
    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(OkHttpInterceptor().interceptor())
            .build()
    }
}
