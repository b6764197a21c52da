/*
 * Declares the endpoints that MainRepository calls. Each method posts its map as the request body
 * to an action chosen by the query string, and suspends until the parsed result arrives.
 */
package app.repository

import ads.AdBean
import app.api.BaseListResult
import app.api.BaseResult
import com.selmetra.lib_repository.po.UserInfo
import retrofit2.http.Body
import retrofit2.http.POST

interface MainService {

    //登录
    @POST("/?s=V1.Login.MobileLogin")
    suspend fun loginByMobile(@Body map: HashMap<String, Any>): BaseResult<UserInfo>

    @POST("/?s=V1.Login.LoginCode")
    suspend fun loginByCode(@Body map: HashMap<String, Any>): BaseResult<UserInfo>

    /**
     * Ads come back as a list result nested inside the base result.
     */
    @POST("/?s=V1.Ad.Index")
    suspend fun loadAds(@Body map: HashMap<String, Any>): BaseResult<BaseListResult<AdBean>>

    @POST("/?s=V1.Login.SendSms")
    suspend fun sendSms(@Body map: HashMap<String, Any>): BaseResult<Any>

}
