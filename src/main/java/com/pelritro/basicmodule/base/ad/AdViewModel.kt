/*
 * Runs ad network calls and timers in viewModelScope and publishes the outcomes through LiveData.
 * Click reports and coin requests call the lazy service directly and set failLiveData to false on
 * any exception. getConnectUrl instead goes through the base class's launchOnlyResult using the
 * separate init service. The countdown and the one-second timer share one job field, so starting
 * either one overwrites the reference, and cancelJob stops only the latest.
 */
package com.pelritro.basicmodule.base.ad

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ads.AdBean
import app.common.RequestParamsBuilder
import app.settings.AppPreferences
import com.pelritro.basicmodule.base.mvvm.BaseViewModel
import com.ralneza.basicmodule.http.RetrofitInitUtils
import com.ralneza.basicmodule.http.RetrofitUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdViewModel : BaseViewModel() {
    private var job: Job? = null
    /**
     * The two clients come from different Retrofit helpers, and each is created on first use.
     */
    private val service: AdApi by lazy {
        RetrofitUtils.getServiceCoroutine(AdApi::class.java)
    }
    private val initService: AdApi by lazy {
        RetrofitInitUtils.getServiceCoroutine(AdApi::class.java)
    }
    var repository = AdRepository.newRepository()
    val adListLiveData = MutableLiveData<List<AdBean>>()
    val failLiveData = MutableLiveData<Boolean>()
    val countdownLiveData = MutableLiveData<Int>()
    val oneSecLiveData = MutableLiveData<Int>()
    val coinLiveData = MutableLiveData<Boolean>()
    val connectUrlLiveData = MutableLiveData<String>()

    fun cancelJob() {
        job?.cancel()
    }

    /**
     * Counts down from second, decrementing before each one-second wait, so second = 3 posts 2, 1
     * and then 0. A zero or negative value posts nothing.
     */
    fun startCountdown(second: Int) {
        var countdownSecond = second
        job = viewModelScope.launch {
            while (countdownSecond > 0) {
                countdownSecond--
                delay(1000)
                countdownLiveData.value = countdownSecond
            }
        }
    }

    /**
     * Posts 0 once after one second, unless cancelJob runs before it fires.
     */
    fun startOneSec() {
        job = viewModelScope.launch {
            delay(1000)
            oneSecLiveData.value = 0
        }
    }

    fun resetRepository() {
        repository = AdRepository.newRepository()
    }

    /**
     * 自定义广告点击统计
     */
    fun statisticalClick(adid: String, type: String) {
        viewModelScope.launch {
            try {
                val params = HashMap<String, Any>()
                params["adid"] = adid
                params["type"] = type
                // Sends the stored user's id, whereas statisticalFrequency sends only adid plus
                // the common params.
                params["user_id"] = AppPreferences.userInfo2.user_id
                val result =
                    serviceOf(this@AdViewModel).reportCustomAdClick(RequestParamsBuilder.addCommonParams(params))
                result.isSuccess
            } catch (e: Exception) {
                failLiveData.value = false
            }
        }
    }

    /**
     * 广告点击统计
     */
    fun statisticalFrequency(adid: String) {
        viewModelScope.launch {
            try {
                val params = HashMap<String, Any>()
                params["adid"] = adid
                val result = serviceOf(this@AdViewModel).reportClick(RequestParamsBuilder.addCommonParams(params))
                result.isSuccess
            } catch (e: Exception) {
                failLiveData.value = false
            }
        }
    }

    fun getCoin() {
        viewModelScope.launch {
            try {
                val params = HashMap<String, Any>()
                params["user_id"] = AppPreferences.userInfo2.user_id
                params["token"] = AppPreferences.userInfo2.token
                val result = serviceOf(this@AdViewModel).fetchAdCoins(RequestParamsBuilder.addCommonParams(params))
                // Publishes the result's success flag; if the call throws, failLiveData is set
                // instead.
                coinLiveData.value = result.isSuccess
            } catch (e: Exception) {
                failLiveData.value = false
            }
        }
    }

    fun getConnectUrl() {
        // On success, posts the result's toString form to connectUrlLiveData; on failure, puts the
        // error message into errorMsg.
        launchOnlyResult(
            { initServiceOf(this@AdViewModel).fetchConnectUrl(RequestParamsBuilder.addCommonParams(HashMap())) },
            { connectUrlLiveData.postValue(it.toString()) },
            { errorMsg.value = it.errMsg },
            needLogin = false,
            dialogSwitch = true
        )
    }

    fun placeholder() {

    }

    companion object {
        /**
         * Lets the companion reach the private lazy services; the first access creates the client.
         */
        private fun serviceOf(model: AdViewModel): AdApi {
            return model.service
        }

        private fun initServiceOf(model: AdViewModel): AdApi {
            return model.initService
        }
    }
}
