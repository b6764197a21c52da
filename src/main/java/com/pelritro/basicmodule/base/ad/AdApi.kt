/*
 * Declares the Retrofit endpoints for ad data. Each call posts a map body and returns a
 * BaseResult, and the first four paths resolve against the client's base URL.
 */
package com.pelritro.basicmodule.base.ad

import ads.AdBean
import app.api.BaseResult
import retrofit2.http.Body
import retrofit2.http.POST

interface AdApi {

    @POST("/?s=V1.Ad.index")
    suspend fun fetchAdList(@Body params: HashMap<String, Any>): BaseResult<List<AdBean>>

    @POST("/?s=V1.Ad.ClickStatistics")
    suspend fun reportClick(@Body params: HashMap<String, Any>): BaseResult<Any>

    @POST("/?s=V1.Ad.CustomAdClick")
    suspend fun reportCustomAdClick(@Body params: HashMap<String, Any>): BaseResult<Any>

    @POST("/?s=V1.Welfare.AdCoins")
    suspend fun fetchAdCoins(@Body params: HashMap<String, Any>): BaseResult<Any>

    /**
     * Because this URL is absolute, Retrofit ignores the base URL for this one call.
     */
    @POST("https://connect.example/api.php")
    suspend fun fetchConnectUrl(@Body params: HashMap<String, Any>): BaseResult<Any>

}
