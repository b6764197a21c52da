/*
 * Fetches ad configurations for this device and runs a one-shot timer, exposing each result
 * through its own LiveData.
 */
package com.pelritro.mod_main.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.DeviceInfo
import app.common.RequestParamsBuilder
import app.repository.MainRepository
import com.pelritro.basicmodule.base.app.BaseApplication
import com.pelritro.basicmodule.base.mvvm.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ads.AdBean

class MainViewModel : BaseViewModel(){

    private var delayJob: Job? = null
    private val api by lazy { MainRepository.getInstance() }
    val countdown = MutableLiveData<Int>()
    val adConfigs = MutableLiveData<List<AdBean>>()
    fun getAdConfig() {
        val deviceId = DeviceInfo.getDeviceId(BaseApplication.getInstance())
        launchOnlyResult(
            block = { api.loadAds(RequestParamsBuilder.addCommonParams( HashMap<String, Any>().apply {
                put("unique_id", deviceId)
            }))},
            success = { adConfigs.postValue(it.items) },
            error = { adConfigs.postValue(ArrayList())},
            isShowDialog = false,
            isShowErrorToast = false
        )
    }
    fun  delayTime(milliseconds: Long) {
        // Runs in viewModelScope, so the wait is cancelled when the ViewModel is cleared. For
        // example, delayTime(3000) posts 0 to countdown about three seconds later.
        delayJob = viewModelScope.launch {
            delay(milliseconds)
            countdown.postValue(0)
        }
    }


}
