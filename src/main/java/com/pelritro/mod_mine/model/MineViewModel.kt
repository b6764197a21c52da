/*
 * Fetches, exports and cancels the current user's account through the repository, and publishes
 * the outcomes as LiveData. Each call builds a fresh map with the device id under unique_id and
 * lets SignedParamsBuilder add its user parameters. It then runs the request through
 * launchOnlyResult with no dialog or error toast.
 */
package com.pelritro.mod_mine.model

import androidx.lifecycle.MutableLiveData
import com.pelritro.basicmodule.base.app.BaseApplication
import com.pelritro.basicmodule.base.mvvm.BaseViewModel
import com.pelritro.mod_mine.connect.MineRepository
import com.selmetra.lib_repository.po.UserInfo
import app.common.DeviceInfo
import app.common.SignedParamsBuilder

class MineViewModel: BaseViewModel() {

    /**
     * The repository instance is fetched on first use, not when the view model is built.
     */
    private val api: MineRepository by lazy { MineRepository.getInstance() }

    /**
     * Holds the profile from the latest successful fetch, which may be null if the response
     * carries none.
     */
    val userInfo = MutableLiveData<UserInfo?>()
    val exportResult = MutableLiveData<Boolean>()
    /**
     * Export and cancel post true only on success, and a failure leaves these values unchanged.
     */
    val cancelResult = MutableLiveData<Boolean>()

    /**
     * 获取用户信息
     */
    fun getUserInfo() {
        // The device id is read here, before launching, and the request block captures it.
        val  deviceId = DeviceInfo.getDeviceId(BaseApplication.getInstance())
        launchOnlyResult(
            {
                val params = hashMapOf<String, Any>()
                params["unique_id"] = deviceId
                api.userProfile(SignedParamsBuilder.addUserParams(params))
            },
            {
                userInfo.postValue(it.profile)
            },
            {

            },
            isShowDialog = false,
            isShowErrorToast = false
        )
    }

    /**
     * 导出用户信息
     */
    fun exportUserInfo(email: String) {
        val  deviceId = DeviceInfo.getDeviceId(BaseApplication.getInstance())
        launchOnlyResult({
            val params = hashMapOf<String, Any>()
            params["unique_id"] = deviceId
            params["email"] = email
            api.exportUserInfo(SignedParamsBuilder.addUserParams(params))
        }, {
            exportResult.postValue(true)
        }, {
            // Only export reports failures, through errorMsg; the other two calls ignore errors.
            errorMsg.postValue(it.errMsg)
        }, isShowDialog = false, isShowErrorToast = false)
    }

    /**
     * 注销账号
     */
    fun cancelAccount() {
        val  deviceId = DeviceInfo.getDeviceId(BaseApplication.getInstance())
        launchOnlyResult(
            {
                val params = hashMapOf<String, Any>()
                params["unique_id"] = deviceId
                api.cancelAccount(SignedParamsBuilder.addUserParams(params))
            },
            {
                cancelResult.postValue(true)
            },
            {

            },
            isShowDialog = false,
            isShowErrorToast = false
        )
    }
}
