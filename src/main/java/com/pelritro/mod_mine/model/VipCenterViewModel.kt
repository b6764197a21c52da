/*
 * Drives the VIP center screen: it fetches the price list, creates Alipay or WeChat orders and
 * checks whether an order was paid. Every request takes the same path. The device id is read
 * first, then a map holding unique_id and user_id is built inside the launched block and passed
 * through SignedParamsBuilder.addUserParams, and the resulting map goes to one MineRepository
 * call. Each success is posted to that request's own LiveData, and each failure sets the shared
 * errorMsg, with no dialog or error toast shown.
 */
package com.pelritro.mod_mine.model

import androidx.lifecycle.MutableLiveData
import app.common.DeviceInfo
import app.common.SignedParamsBuilder
import app.pay.model.AlipayOrder
import app.pay.model.VipPriceConfig
import app.pay.model.WechatPayWrapperBean
import app.settings.AppPreferences
import com.pelritro.basicmodule.base.app.BaseApplication
import com.pelritro.basicmodule.base.mvvm.BaseViewModel
import com.pelritro.mod_mine.connect.MineRepository

class VipCenterViewModel : BaseViewModel() {

    /**
     * The supplier runs only on the first read of api, and the same repository is reused after
     * that.
     */
    private val apiLazy = lazy(ApiSupplier())
    private val api: MineRepository
        private get() = apiLazy.value

    /**
     * 获取会员价格
     */
    val vipInfoLiveData = MutableLiveData<VipPriceConfig>()
    fun loadVipPrice() {
        val deviceId = DeviceInfo.getDeviceId(BaseApplication.getInstance())
        // The first block builds and sends the request, the second receives its result, and the
        // third receives the error that carries errMsg.
        launchOnlyResult(
            {
                val params = HashMap<String, Any>().apply {
                    this["unique_id"] = deviceId
                    // The user id is read from AppPreferences when the block runs, so it reflects
                    // the user at request time.
                    this["user_id"] = AppPreferences.getUserInfo2().user_id
                }
                SignedParamsBuilder.addUserParams(params).let {
                    api.vipPrice(it)
                }
            }, {
                vipInfoLiveData.postValue(it)
            }, {
                errorMsg.value = it.errMsg
            }, isShowDialog = false, isShowErrorToast = false)
    }

    val payAliLiveData = MutableLiveData<AlipayOrder>()
    fun payForAli(payType: Int) {
        val deviceId = DeviceInfo.getDeviceId(BaseApplication.getInstance())
        launchOnlyResult(
            {
                val params = HashMap<String, Any>().apply {
                    this["unique_id"] = deviceId
                    this["user_id"] = AppPreferences.getUserInfo2().user_id
                    // payType is passed through unchanged, and the WeChat order below sends a map
                    // of the same shape, including vip_source.
                    this["paytype"] = payType
                    this["vip_source"] = 1
                }
                SignedParamsBuilder.addUserParams(params).let {
                    api.payAlipay(it)
                }
            }, {
                payAliLiveData.postValue(it)
            }, {
                errorMsg.value = it.errMsg
            }, isShowDialog = false, isShowErrorToast = false)
    }

    val payWechatLiveData = MutableLiveData<WechatPayWrapperBean>()
    fun payForWechat(payType: Int) {
        val deviceId = DeviceInfo.getDeviceId(BaseApplication.getInstance())
        launchOnlyResult(
            {
                val params = HashMap<String, Any>().apply {
                    this["unique_id"] = deviceId
                    this["user_id"] = AppPreferences.getUserInfo2().user_id
                    this["paytype"] = payType
                    this["vip_source"] = 1
                }
                SignedParamsBuilder.addUserParams(params).let {
                    api.payWechat(it)
                }
            }, {
                payWechatLiveData.postValue(it)
            }, {
                errorMsg.value = it.errMsg
            }, isShowDialog = false, isShowErrorToast = false)
    }

    val orderPaidLiveData = MutableLiveData<Boolean>()
    fun queryOrderStatus(
        goodsId: String
    ) {
        val deviceId = DeviceInfo.getDeviceId(BaseApplication.getInstance())
        launchOnlyResult(
            {
                val params = HashMap<String, Any>().apply {
                    this["unique_id"] = deviceId
                    this["user_id"] = AppPreferences.getUserInfo2().user_id
                    this["goods_id"] = goodsId
                }
                SignedParamsBuilder.addUserParams(params).let {
                    api.orderStatus(it)
                }
            }, {
                // The response body is not inspected: any success posts true, and a failure only
                // sets errorMsg, so this LiveData never receives false.
                orderPaidLiveData.postValue(true)
            }, {
                errorMsg.value = it.errMsg
            }, isShowDialog = false, isShowErrorToast = false)
    }

    /**
     * Function object handed to lazy that returns whatever MineRepository.getInstance gives.
     */
    private class ApiSupplier : () -> MineRepository {
        override fun invoke(): MineRepository {
            return MineRepository.getInstance()
        }
    }
}
