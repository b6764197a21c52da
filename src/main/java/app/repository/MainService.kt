package app.repository

import ads.AdBean
import app.api.BaseListResult
import app.api.BaseResult
import com.selmetra.lib_repository.po.UserInfo
import xa.a_2
import xa.o_2

/**
 * Every endpoint posts to the root path and is told apart only by its s query parameter.
 */
interface MainService {

    //登录
    @o_2("/?s=V1.Login.MobileLogin")
    suspend fun loginByMobile(@a_2 map: HashMap<String, Any>): BaseResult<UserInfo>

    @o_2("/?s=V1.Login.LoginCode")
    suspend fun loginByCode(@a_2 map: HashMap<String, Any>): BaseResult<UserInfo>

    @o_2("/?s=V1.Ad.Index")
    suspend fun loadAds(@a_2 map: HashMap<String, Any>): BaseResult<BaseListResult<AdBean>>

    @o_2("/?s=V1.Login.SendSms")
    suspend fun sendSms(@a_2 map: HashMap<String, Any>): BaseResult<Any>

}
