/*
 * Drives three login requests: sending an SMS code, logging in with that code, and logging in with
 * an access token. Each builds a map holding the device id and its own fields, adds common
 * parameters through RequestParamsBuilder, and runs it with launchOnlyResult. Results go to
 * separate LiveData fields. Failures store the error message in errorMsg, with the dialog and
 * error toast turned off.
 */
package com.pelritro.mod_main.model

import android.os.Build
import androidx.lifecycle.MutableLiveData
import app.common.DeviceInfo
import app.common.RequestParamsBuilder
import app.repository.MainRepository
import com.pelritro.basicmodule.base.app.BaseApplication
import com.pelritro.basicmodule.base.mvvm.BaseViewModel
import com.selmetra.lib_repository.po.UserInfo
import java.util.Base64

/**
 * @Description: 登录模块视图模型
 */
class LoginViewModel : BaseViewModel() {

    /**
     * Created on first use, so the repository instance is fetched only when a request is first
     * made.
     */
    private val api by lazy { MainRepository.getInstance() }

    /**
     * Filled only by quickLogin, while loginResult is filled only by loginWithVerifyCode, so
     * observers can tell the two login paths apart.
     */
    val quickLoginResult = MutableLiveData<UserInfo>()
    val codeSent = MutableLiveData<Boolean>()
    val loginResult = MutableLiveData<UserInfo>()

    // 生成随机数和base64编码手机号
    private fun encodeMobile(mobile: String): String {
        // The upper bound of nextInt is exclusive, so the suffix is always six digits, 100000 to
        // 999998. For example, 13800000000 becomes 13800000000523817 before encoding.
        val rand = kotlin.random.Random.nextInt(100000, 999999)
        val byteArray = (mobile + rand.toString()).toByteArray()
        // java.util.Base64 exists only from API 26 (O). Older devices use android.util.Base64,
        // where NO_WRAP keeps the output free of line breaks, like the java encoder.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Base64.getEncoder().encodeToString(byteArray)
        } else {
            android.util.Base64.encodeToString(byteArray, android.util.Base64.NO_WRAP)
        }
    }

    // 发送验证码
    fun getVerifyCode(mobile: String) {
        val deviceId = DeviceInfo.getDeviceId(BaseApplication.getInstance())
        // Each call draws a new random suffix, so the encoded mobile differs between requests even
        // for the same number.
        val base64Mobile = encodeMobile(mobile)
        launchOnlyResult(
            block = { api.sendSms(RequestParamsBuilder.addCommonParams(HashMap<String, Any>().apply {
                put("unique_id", deviceId)
                put("mobile", base64Mobile)
            })) },
            success = { codeSent.postValue(true) },
            error = { errorMsg.value = it.errMsg },
            isShowDialog = false,
            isShowErrorToast = false
        )
    }

    // 通过验证码登录
    fun loginWithVerifyCode(mobile: String, verifyCode: String) {
        val deviceId = DeviceInfo.getDeviceId(BaseApplication.getInstance())
        val base64Mobile = encodeMobile(mobile)
        launchOnlyResult(
            block = { api.loginByCode(RequestParamsBuilder.addCommonParams(HashMap<String, Any>().apply {
                put("unique_id", deviceId)
                put("mobile", base64Mobile)
                // Unlike the mobile, the code is sent unencoded.
                put("smscode", verifyCode)
            })) },
            success = { loginResult.postValue(it) },
            error = { errorMsg.value = it.errMsg },
            isShowDialog = false,
            isShowErrorToast = false
        )
    }

    fun quickLogin(token: String) {
        val deviceId = DeviceInfo.getDeviceId(BaseApplication.getInstance())
        launchOnlyResult(
            block = { api.loginByMobile(RequestParamsBuilder.addCommonParams( HashMap<String, Any>().apply {
                put("unique_id", deviceId)
                put("accessToken", token)
            }))},
            success = { quickLoginResult.postValue(it) },
            error = {
                errorMsg.value = it.errMsg
            },
            isShowDialog = false,
            isShowErrorToast = false
        )
    }
}
