/*
 * Holds three Retrofit instances sharing one base URL, OkHttp client and Gson converter. Only the
 * first registers LiveDataCallAdapterFactory. The other two share the same plain setup: one backs
 * getServiceCoroutine, and the other is handed out whole.
 */
package com.ralneza.basicmodule.http

import app.api.ApiConfig
import gsonconverter.GsonConverterFactory
import retrofit2.Retrofit

object RetrofitUtils {

    private var retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(ApiConfig.apiUrl.ifEmpty { "https://api.example" })
        .client(OkHttpUtils.okHttpClient)
        .addCallAdapterFactory(LiveDataCallAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * Exposed through getAdRetrofit so callers can build services or calls on it themselves.
     */
    private val adRetrofit: Retrofit = Retrofit.Builder()
        .baseUrl(ApiConfig.apiUrl.ifEmpty { "https://api.example" })
        .client(OkHttpUtils.okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    private var retrofitCoroutine: Retrofit = Retrofit.Builder()
        .baseUrl(ApiConfig.apiUrl.ifEmpty { "https://api.example" })
        .client(OkHttpUtils.okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()




    /**
     * Only services created here can declare LiveData<Result<...>> return types, because this is
     * the only instance with that adapter factory.
     */
    fun <T> getService(service: Class<T>?): T = retrofit.create(service)

    fun <T> getServiceCoroutine(service: Class<T>?): T = retrofitCoroutine.create(service)

    fun getAdRetrofit(): Retrofit = adRetrofit
}
