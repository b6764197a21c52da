/*
 * Fetches a page of notices, one notice's detail, or deletes a notice through the repository, each
 * inside launchOnlyResult with a signed parameter map holding the device id. Results reach the UI
 * only through LiveData: total and messages for the list, messageDetail for one notice,
 * deletedIndex after deletion. Failures set errorMsg, and dialogs and error toasts are turned off,
 * so observers must show errorMsg themselves.
 */
package com.pelritro.mod_mine.model

import androidx.lifecycle.MutableLiveData
import com.pelritro.basicmodule.base.app.BaseApplication
import com.pelritro.basicmodule.base.mvvm.BaseViewModel
import com.pelritro.mod_mine.connect.MineRepository
import app.common.DeviceInfo
import app.common.SignedParamsBuilder
import app.pay.model.MessageItem
import app.pay.model.MessageDetail

class MessageCenterViewModel : BaseViewModel() {

    /**
     * The repository instance is looked up on first use, not when the view model is built.
     */
    private val apiService: MineRepository by lazy { MineRepository.getInstance() }

    val total = MutableLiveData<Int>()
    val messages = MutableLiveData<List<MessageItem>>()
    val messageDetail = MutableLiveData<MessageDetail>()

    /**
     * Holds the caller's list position, not the message id, so the UI can remove that row without
     * reloading the list.
     */
    val deletedIndex = MutableLiveData<Int>()

    fun deleteMessage(messageId: Int, index: Int) {
        // The device id is read before launch, outside the request block.
        val deviceId = DeviceInfo.getDeviceId(BaseApplication.getInstance())
        launchOnlyResult({
            val params = SignedParamsBuilder.addUserParams(HashMap<String, Any>().apply {
                put("unique_id", deviceId)
                put("id", messageId)
            })
            apiService.deleteNotice(params)
        }, {
            deletedIndex.postValue(index)
        }, { error ->
            errorMsg.value = error.errMsg
        }, isShowDialog = false, isShowErrorToast = false)
    }

    fun getMessageDetails(messageId: Int) {
        val deviceId = DeviceInfo.getDeviceId(BaseApplication.getInstance())
        launchOnlyResult({
            val params = SignedParamsBuilder.addUserParams(HashMap<String, Any>().apply {
                put("unique_id", deviceId)
                put("id", messageId)
            })
            apiService.noticeDetail(params)
        }, {
            messageDetail.postValue(it)
        }, { error ->
            errorMsg.value = error.errMsg
        }, isShowDialog = false, isShowErrorToast = false)
    }

    /**
     * Sent as page and perpage, so the first call with defaults asks for page 1 with 20 items.
     */
    fun getMessageList(page: Int = 1, pageSize: Int = 20) {
        val deviceId = DeviceInfo.getDeviceId(BaseApplication.getInstance())
        launchOnlyResult({
            val params = SignedParamsBuilder.addUserParams(HashMap<String, Any>().apply {
                put("unique_id", deviceId)
                put("page", page)
                put("perpage", pageSize)
            })
            apiService.noticeList(params)
        }, {
            // Total is set directly while items are posted, so total observers fire before the new
            // list reaches messages observers.
            total.value = it.total
            messages.postValue(it.items)
        }, { error ->
            total.value = 0
            // On failure total drops to 0, but messages keeps its previous list.
            errorMsg.value = error.errMsg
        }, isShowDialog = false, isShowErrorToast = false)
    }

}
