/*
 * Sends feedback and online-service chat questions through MineRepository, and reports the results
 * through LiveData. Each request builds a map keyed by device id, signs it with
 * SignedParamsBuilder and runs through launchOnlyResult with the dialog and error toast turned
 * off. On success, the chat methods append the reply to the caller's own list and post that list
 * to messages, while feedback posts true to submitSuccess. On failure, the error text goes to
 * errorMsg.
 */
package com.pelritro.mod_mine.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.DeviceInfo
import app.common.SignedParamsBuilder
import app.pay.model.OnlineServiceMessage
import com.pelritro.basicmodule.base.app.BaseApplication
import com.pelritro.basicmodule.base.mvvm.BaseViewModel
import com.pelritro.mod_mine.connect.MineRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 反馈模块ViewModel
 */
class FeedbackViewModel : BaseViewModel() {
    private val api by lazy { MineRepository.getInstance() }
    val submitSuccess = MutableLiveData<Boolean>()
    /**
     * 请求在线客服回复信息
     */
    val messages = MutableLiveData<MutableList<OnlineServiceMessage>>()

    /**
     * 在线客服建议
     */
    fun onlineService(array: MutableList<OnlineServiceMessage>) {
        val deviceId = DeviceInfo.getDeviceId(BaseApplication.getInstance())
        launchOnlyResult({
            val params = HashMap<String, Any>()
            params["unique_id"] = deviceId
            // The list must be non-empty, because its last entry is sent as the question.
            params["question"] = array[array.lastIndex].message
            val signParams = SignedParamsBuilder.addUserParams(params)
            api.chat(signParams)
        }, {
            // The reply is added to the caller's list instance, so observers of messages get that
            // same mutated list back.
            array.add(OnlineServiceMessage(System.currentTimeMillis(), it.answer, false, 1))
            messages.postValue(array)
        }, {
            errorMsg.value = it.errMsg
        }, isShowDialog = false, isShowErrorToast = false)
    }
    /**
     * Appends a fixed reply without any network call.
     */
    fun simulationOnlineService(array: MutableList<OnlineServiceMessage>) {
        viewModelScope.launch {
            withContext(Dispatchers.Main){
                // 创建一些模拟消息数据
                array.add(OnlineServiceMessage(System.currentTimeMillis(),"这是一条测试消息，不管你说什么我都这样回复",false,1))
                // Waits 500 ms before posting; delay suspends without blocking the main thread.
                delay(500)
                messages.postValue(array)
            }
        }
    }
/**
 * 提交反馈建议
 */
fun submitFeedback(content: String,mailBox: String,imageArray: List<String>){
    val deviceId = DeviceInfo.getDeviceId(BaseApplication.getInstance())
    launchOnlyResult({
        val params = HashMap<String, Any>()
        params["unique_id"] = deviceId
        params["content"] = content
        params["mailbox"] = mailBox
        val signParams = SignedParamsBuilder.addUserParams(params)
        // The images go to the repository separately and are not part of the signed parameter map.
        api.submitFeedback(signParams,imageArray)
    }, {
        submitSuccess.postValue(true)
    }, {
        errorMsg.value = it.errMsg
    }, isShowDialog = false, isShowErrorToast = false)
}
}
