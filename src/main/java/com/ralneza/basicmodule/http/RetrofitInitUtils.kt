/*
 * Builds two Retrofit instances when the object is first used. Both share the same base URL,
 * OkHttp client and Gson converter. getService uses the instance that also registers
 * LiveDataCallAdapterFactory, and getServiceCoroutine uses the one without it.
 */
package com.ralneza.basicmodule.http

import app.api.ApiConfig
import gsonconverter.GsonConverterFactory
import retrofit2.Retrofit

object RetrofitInitUtils {

    private var retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(ApiConfig.apiUrl.ifEmpty { "https://api.example" })
        .client(OkHttpUtils.okHttpClient)
        .addCallAdapterFactory(LiveDataCallAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    private var retrofitCoroutine: Retrofit = Retrofit.Builder()
        .baseUrl(ApiConfig.apiUrl.ifEmpty { "https://api.example" })
        .client(OkHttpUtils.okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()



    fun <T> getService(service: Class<T>?): T = retrofit.create(service)

    fun <T> getServiceCoroutine(service: Class<T>?): T = retrofitCoroutine.create(service)


}
