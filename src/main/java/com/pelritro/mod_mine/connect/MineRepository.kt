/*
 * Forwards each request to a MineApi that RetrofitUtils creates on first use, and shares one
 * repository through getInstance. Most methods return the service result unchanged and run on the
 * caller's dispatcher. submitFeedback switches to Dispatchers.IO and turns plain values and image
 * paths into multipart parts before it sends them. Errors thrown by the service calls are not
 * caught here and reach the caller.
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
import com.ralneza.basicmodule.http.RetrofitUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class MineRepository {

    /**
     * The service is built on the first request, not when the repository is constructed.
     */
    private val service: MineApi by lazy {
        RetrofitUtils.getServiceCoroutine(MineApi::class.java)
    }

    companion object {
        @Volatile
        private var instance: MineRepository? = null

        /**
         * Double-checked locking: the volatile read skips the lock once an instance is set, and
         * the second check inside synchronized stops two threads from each creating one.
         */
        fun getInstance() = instance ?: synchronized(this) {
            instance ?: MineRepository().also { instance = it }
        }
    }

    /**
     * The return type is nullable although the service result is non-null, so callers must still
     * handle null.
     */
    suspend fun loginByMobile(map: HashMap<String, Any>): BaseResult<UserInfo>? {
        return service.loginByMobile(map)
    }

    suspend fun loginByCode(map: HashMap<String, Any>): BaseResult<UserInfo>? {
        return service.loginByCode(map)
    }

    suspend fun sendSms(map: HashMap<String, Any>): BaseResult<Any>? {
        return service.sendSms(map)
    }

    suspend fun deleteNotice(map: HashMap<String, Any>): BaseResult<Any> {
        return service.deleteNotice(map)
    }

    suspend fun submitFeedback(map: HashMap<String, Any>, imageArray: List<String>): BaseResult<Any> {
        return withContext(Dispatchers.IO) {
            val fileMap = HashMap<String, RequestBody>()
            // Each value is sent as text/plain through its toString(), so numbers and booleans
            // arrive as text; for example, 3 is sent as "3".
            for ((key, value) in map) {
                fileMap[key] = RequestBody.create(
                    "text/plain".toMediaTypeOrNull(),
                    value.toString()
                )
            }
            val parts: MutableList<MultipartBody.Part> = ArrayList()
            // Each path becomes one part under the form name imgs[] with the file's own name. If
            // building a part throws, that file is left out and the others are still uploaded.
            for (file in imageArray) {
                try {
                    val imageBody = RequestBody.create(
                        "image/jpg".toMediaTypeOrNull(),
                        File(file)
                    )
                    val part = MultipartBody.Part.createFormData(
                        "imgs[]",
                        File(file).name,
                        imageBody
                    )
                    parts.add(part)
                } catch (e: Exception) {
                    "文件添加上传失败：${e.message}"
                }
            }
            // The call runs inside withContext, so the upload suspends on the IO dispatcher and
            // its result becomes the return value of submitFeedback.
            service.addFeedback(fileMap, parts)
        }
    }

    suspend fun payAlipay(map: HashMap<String, Any>): BaseResult<AlipayOrder> {
        return service.payAlipay(map)
    }

    suspend fun noticeDetail(map: HashMap<String, Any>): BaseResult<MessageDetail> {
        return service.noticeDetail(map)
    }

    suspend fun orderStatus(map: HashMap<String, Any>): BaseResult<Any> {
        return service.orderStatus(map)
    }

    suspend fun payWechat(map: HashMap<String, Any>): BaseResult<WechatPayWrapperBean> {
        return service.payWechat(map)
    }

    suspend fun cancelAccount(map: HashMap<String, Any>): BaseResult<Any> {
        return service.cancelAccount(map)
    }

    suspend fun userProfile(map: HashMap<String, Any>): BaseResult<UserGroupInfo> {
        return service.userProfile(map)
    }

    suspend fun vipPrice(map: HashMap<String, Any>): BaseResult<VipPriceConfig> {
        return service.vipPrice(map)
    }

    /**
     * The return type is nullable, as in the login and SMS calls.
     */
    suspend fun checkNotice(map: HashMap<String, Any>): BaseResult<Any>? {
        return service.checkNotice(map)
    }

    suspend fun exportUserInfo(map: HashMap<String, Any>): BaseResult<Any> {
        return service.exportUserInfo(map)
    }
    suspend fun chat(map: HashMap<String, Any>): BaseResult<OnlineServiceAnswer> {
        return service.chat(map)
    }

    suspend fun noticeList(map: HashMap<String, Any>): BaseResult<BaseListResult<MessageItem>> {
        return service.noticeList(map)
    }
}
