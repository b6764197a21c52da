/*
 * Declares the Retrofit endpoints for login, SMS, notices, feedback, payments, account actions,
 * the user profile and customer-service chat. Every call is a suspend POST to the same path, told
 * apart only by the query parameter s. All calls except addFeedback send a HashMap as the request
 * body, and every reply is decoded into a BaseResult wrapper. MineRepository builds one
 * implementation of this interface and forwards its own calls to it.
 */
package com.pelritro.mod_mine.connect

import app.api.BaseListResult
import app.api.BaseResult
import app.pay.model.AlipayOrder
import app.pay.model.MessageItem
import app.pay.model.MessageDetail
import app.pay.model.OnlineServiceAnswer
import app.pay.model.VipPriceConfig
import app.pay.model.WechatPayWrapperBean
import ads.UserGroupInfo
import com.selmetra.lib_repository.po.UserInfo
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

interface MineApi {

    /**
     * Both login calls return a BaseResult of UserInfo; all request fields travel in the map.
     */
    @POST("/?s=V1.Login.MobileLogin")
    suspend fun loginByMobile(@Body map: HashMap<String, Any>) : BaseResult<UserInfo>

    @POST("/?s=V1.Login.LoginCode")
    suspend fun loginByCode(@Body map: HashMap<String, Any>) : BaseResult<UserInfo>

    @POST("/?s=V1.Login.SendSms")
    suspend fun sendSms(@Body map: HashMap<String, Any>) : BaseResult<Any>

    @POST("/?s=V1.Notice.Delete")
    suspend fun deleteNotice(@Body map: HashMap<String, Any>) : BaseResult<Any>

    /**
     * Multipart request: each PartMap entry becomes a form part named by its key, and each element
     * of images is added as it is, so those parts must already carry their form name and file
     * name.
     */
    @Multipart
    @POST("/?s=V1.Feedback.AddFeedback")
    suspend fun addFeedback(@PartMap map: HashMap<String, RequestBody>, @Part images: List<MultipartBody.Part>): BaseResult<Any>

    @POST("/?s=V1.Payway.Alipay")
    suspend fun payAlipay(@Body map: HashMap<String, Any>) : BaseResult<AlipayOrder>

    @POST("/?s=V1.Notice.Detail")
    suspend fun noticeDetail(@Body map: HashMap<String, Any>) : BaseResult<MessageDetail>

    /**
     * The payload is typed Any, so callers can only rely on the BaseResult envelope.
     */
    @POST("/?s=V1.Payway.Orderstatus")
    suspend fun orderStatus(@Body map: HashMap<String, Any>) : BaseResult<Any>

    @POST("/?s=V1.Payway.Wxpay")
    suspend fun payWechat(@Body map: HashMap<String, Any>) : BaseResult<WechatPayWrapperBean>

    @POST("/?s=V1.User.Cancellation")
    suspend fun cancelAccount(@Body map: HashMap<String, Any>) : BaseResult<Any>

    @POST("/?s=V1.User.Profile")
    suspend fun userProfile(@Body map: HashMap<String, Any>) : BaseResult<UserGroupInfo>

    @POST("/?s=V1.Payway.VipPrice")
    suspend fun vipPrice(@Body map: HashMap<String, Any>) : BaseResult<VipPriceConfig>

    @POST("/?s=V1.Notice.CheckNotice")
    suspend fun checkNotice(@Body map: HashMap<String, Any>) : BaseResult<Any>

    @POST("/?s=V1.User.ExportUserInfo")
    suspend fun exportUserInfo(@Body map: HashMap<String, Any>) : BaseResult<Any>

    @POST("/?s=V1.CustomerService.Chat")
    suspend fun chat(@Body map: HashMap<String, Any>) : BaseResult<OnlineServiceAnswer>

    /**
     * Paged notice list: the items arrive wrapped in BaseListResult inside BaseResult.
     */
    @POST("/?s=V1.Notice.NoticeList")
    suspend fun noticeList(@Body map: HashMap<String, Any>) : BaseResult<BaseListResult<MessageItem>>
}
