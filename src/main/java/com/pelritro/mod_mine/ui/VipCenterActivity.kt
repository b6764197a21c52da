/*
 * Runs the VIP purchase screen: it loads the price and privilege config, lets the user pick one
 * price item and a payment channel, asks the view model for an order, hands that order to the
 * WeChat or Alipay SDK, and then asks the server for the order status. Three fields carry state
 * between the steps. payType comes from the selected price item, paymentMethod picks the channel,
 * and goodsId comes from the order reply and is used for every status query. Alipay results return
 * through a worker thread and payHandler. WeChat results return through an EventBus event. A
 * confirmed payment reloads the user info through MineViewModel, which is saved to preferences and
 * shown again.
 */
package com.pelritro.mod_mine.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.alipay.sdk.app.PayTask
import com.pelritro.basicmodule.base.mvvm.BaseMvvmActivity
import com.pelritro.basicmodule.utils.decoration.GridItemDecoration
import com.pelritro.mod_mine.R
import com.pelritro.mod_mine.adapter.VipPriceAdapter
import com.pelritro.mod_mine.adapter.VipPrivilegeAdapter
import com.pelritro.mod_mine.databinding.ActivityVipCenterBinding
import com.pelritro.mod_mine.model.MineViewModel
import com.pelritro.mod_mine.model.VipCenterViewModel
import com.selmetra.lib_repository.po.UserInfo
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.pay.model.AlipayOrder
import bean.AlipayResult
import app.pay.model.VipPriceConfig
import app.pay.model.VipPricePrivilegeSingleBean
import app.pay.model.WechatPayBean
import app.pay.model.WechatPayWrapperBean
import events.WechatPayEvent
import app.settings.AppPreferences
import app.route.RouterNavigator
import app.util.ToastUtils
import app.common.DateUtils
import app.common.DensityUtils
import wechat.WechatUtils
import wxpay.WechatConfig
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.therouter.router.Route

// VIP会员中心：展示会员价格与特权，发起微信/支付宝支付并查询支付结果
@Route(path = "/mine/VipCenterActivity")
class VipCenterActivity : BaseMvvmActivity<ActivityVipCenterBinding, VipCenterViewModel>() {

    /**
     * Sent as-is to payForWechat or payForAli. It is set from the first price item when the config
     * arrives and again on each price click, and stays 0 until one of these happens.
     */
    private var payType = 0 // 当前选中价格项的支付类型

    /**
     * The channel selectors only ever assign 0 or 1. It starts as WeChat, and the pay click
     * handles only these two values.
     */
    private var paymentMethod = 0 // 当前支付方式，0-微信支付，1-支付宝支付

    private lateinit var priceAdapter: VipPriceAdapter
    private lateinit var mineViewModel: MineViewModel

    private lateinit var privilegeAdapter: VipPrivilegeAdapter

    /**
     * Overwritten by each order reply from either channel. Its starting value "0" already passes
     * the isNotEmpty check in onWechatPayListener.
     */
    private var goodsId = "0" // 当前订单的商品ID

    override fun createBinding(): ActivityVipCenterBinding {
        return ActivityVipCenterBinding.inflate(layoutInflater)
    }

    override fun initTitle() {}

    override fun initViewModel() {
        super.initViewModel()
        // 获取Mine模块的MineViewModel，用于刷新用户信息
        mineViewModel = ViewModelProvider(this).get(
            MineViewModel::class.java)
    }

    /**
     * showUserVipInfo reads only local preferences, so cached VIP data appears at once, while
     * prices arrive later through vipInfoLiveData.
     */
    override fun initData() {
        // 加载VIP价格配置，并显示本地缓存的会员信息
        viewModel.loadVipPrice(); showUserVipInfo()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both adapters are lateinit and are used by the vipInfoLiveData observer and the price
        // click callback.
        initPriceAdapter();initPrivilegeAdapter() // 初始化VIP"价格"列表和"特权"列表
    }

    override fun initListener() {
        // 返回按钮，600毫秒内重复点击不处理
        var debounceBack = false // 是否处于防抖期内
        // Each click starts a new MainScope coroutine, and the captured flag is read and written
        // on the main thread. A tap within 600 ms after an accepted one returns early; the same
        // pattern is used by every listener below.
        binding.backView.setOnClickListener{
            MainScope().launch{
                if (debounceBack) return@launch // 防抖期内直接返回
                finish() // 关闭当前Activity
                debounceBack = true // 进入防抖期
                delay(600L) // 延迟600毫秒
                debounceBack = false // 防抖期结束
            }
        }

        // 购买开通按钮点击事件监听（paymentMethod：0-微信支付，1-支付宝支付）
        var debouncePay = false // 是否处于防抖期内
        binding.payText.setOnClickListener{
            MainScope().launch{
                if (debouncePay) return@launch // 防抖期内直接返回
                // Loading is closed by the WeChat order observer, by handleResult for Alipay, or
                // by the order status observer.
                showLoading()
                when (paymentMethod) {
                    0 -> {// 微信支付：先判断设备是否安装微信
                        // Checks before ordering, so no WeChat order is requested on a device
                        // without WeChat.
                        if (WechatUtils(this@VipCenterActivity).isWeChatInstalled()) {
                            // 按微信支付方式下单
                            viewModel.payForWechat(payType)
                        } else {
                            // 如果用户未安装微信，提示用户先安装微信
                            ToastUtils.showToast("您没有安装微信，请先安装！")
                        }
                    }
                    1 -> {// 支付宝支付
                        // 按支付宝支付方式下单
                        viewModel.payForAli(payType)
                    }
                }
                // 防抖
                debouncePay = true // 进入防抖期
                delay(600L) // 延迟600毫秒
                debouncePay = false // 防抖期结束
            }
        }

        // "微信支付"支付方式点击监听
        var debounceWechat = false // 是否处于防抖期内
        binding.paymentWechatLayout.setOnClickListener{
            MainScope().launch{
                if (debounceWechat) return@launch // 防抖期内直接返回
                // 如果不是微信支付，则切换到微信支付
                if (paymentMethod != 0) {
                    paymentMethod = 0 // 切换为微信支付
                    binding.payWechatIcon.setImageResource(R.mipmap.ic_payment_selected) //"微信支付"选中图标切换
                    binding.payAliIcon.setImageResource(R.drawable.shape_pay_selected_normal) //"支付宝支付"选中图标取消
                }
                // 防抖
                debounceWechat = true // 进入防抖期
                delay(600L) // 延迟600毫秒
                debounceWechat = false // 防抖期结束
            }
        }

        // "支付宝支付"点击监听
        var debounceAli = false // 是否处于防抖期内
        binding.paymentAliLayout.setOnClickListener{
            MainScope().launch{
                if (debounceAli) return@launch // 防抖期内直接返回
                // 如果不是支付宝支付，则切换到支付宝支付
                if (paymentMethod != 1) {
                    paymentMethod = 1 // 切换为支付宝支付
                    binding.payWechatIcon.setImageResource(R.drawable.shape_pay_selected_normal) //"微信支付"选中图标取消
                    binding.payAliIcon.setImageResource(R.mipmap.ic_payment_selected) //"支付宝支付"选中图标切换
                }
                // 防抖
                debounceAli = true // 进入防抖期
                delay(600L) // 延迟600毫秒
                debounceAli = false // 防抖期结束
            }
        }

        // 点击跳转到会员服务协议页面
        var debounceAgreement = false // 是否处于防抖期内
        binding.agreementText.setOnClickListener {
            MainScope().launch{
                if (debounceAgreement) return@launch // 防抖期内直接返回
                // Opens the shared H5 page, passing the title and agreement URL as string extras.
                RouterNavigator
                    .getRoute("/basic_module/H5Activity")// 选择目标路由
                    .withString("title", "示例应用会员服务协议")// 页面标题
                    .withString("url", "https://api.sample-app.example/?s=V1.Agreement.Vip")// 协议地址
                    .navigation()// 跳转路由
                // 防抖
                debounceAgreement = true // 进入防抖期
                delay(600L) // 延迟600毫秒
                debounceAgreement = false // 防抖期结束
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // VIP价格与特权配置
        viewModel.vipInfoLiveData.observe(this) { vipPriceConfig: VipPriceConfig ->
            // 先默认选中第一个
            if (vipPriceConfig.price.isNotEmpty()) {
                // Marks the data object itself, so the adapter shows the first item as selected
                // after setList. For example, if the first item's money is 30, payText shows
                // R.string.vip_pay formatted with 30. If the price list is empty, payType keeps
                // its earlier value.
                vipPriceConfig.price[0].isSelected = true
                // 默认使用第一个价格项的支付类型
                payType = vipPriceConfig.price[0].paytype
                binding.payText.text = getString(R.string.vip_pay, vipPriceConfig.price[0].money)
            }

            // 数据载入VIP"价格"列表
            priceAdapter.setList(vipPriceConfig.price)

            // 载入VIP"特权"列表
            val mList = ArrayList<VipPricePrivilegeSingleBean>()
            // Needs privilege to have at least one row with at least three entries, or the
            // indexing throws IndexOutOfBoundsException. Entry n supplies its own numbered fields,
            // for example tequan_icon_2 from [0][1].
            val vipPricePrivilegeSingle1 = VipPricePrivilegeSingleBean(
                vipPriceConfig.privilege[0][0].tequan_icon_1,// 特权图标
                vipPriceConfig.privilege[0][0].tequan_text_1 // 特权文案
            )
            val vipPricePrivilegeSingle2 = VipPricePrivilegeSingleBean(
                vipPriceConfig.privilege[0][1].tequan_icon_2,// 特权图标
                vipPriceConfig.privilege[0][1].tequan_text_2 // 特权文案
            )
            val vipPricePrivilegeSingle3 = VipPricePrivilegeSingleBean(
                vipPriceConfig.privilege[0][2].tequan_icon_3,// 特权图标
                vipPriceConfig.privilege[0][2].tequan_text_3 // 特权文案
            )
            mList.add(vipPricePrivilegeSingle1)
            mList.add(vipPricePrivilegeSingle2)
            mList.add(vipPricePrivilegeSingle3)
            privilegeAdapter.setList(mList)
            // Tips are parsed as HTML in compact mode, so markup in the config text is rendered,
            // not shown literally.
            binding.tipContentText.text =
                HtmlCompat.fromHtml(vipPriceConfig.tips, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }

        // 获取支付宝支付参数
        viewModel.payAliLiveData.observe(this) { alipayOrder: AlipayOrder ->
            goodsId = alipayOrder.goods_id // 缓存商品ID
            // Loading stays open here, because handleResult closes it after the SDK returns.
            startPayTask(alipayOrder.paystring) // 唤起支付宝支付
        }

        // 获取微信支付参数
        viewModel.payWechatLiveData.observe(this) { wechatPayWrapperBean: WechatPayWrapperBean ->
            dismissLoading()
            goodsId = wechatPayWrapperBean.goods_id
            sendWechatPayRequest(wechatPayWrapperBean.pay_array) // 发起微信支付
        }

        // 订单支付结果
        viewModel.orderPaidLiveData.observe(this) { isPaid ->
            dismissLoading()
            // Fed by queryOrderStatus, which both payment channels call.
            if (isPaid) {
                ToastUtils.showToast("支付成功！")
                // The reply reaches the userInfo observer below, which saves the user and redraws
                // the VIP text.
                mineViewModel.getUserInfo() // 更新用户信息
            } else {
                ToastUtils.showToast("支付失败！")
            }
        }

        // 用户信息更新后保存到本地并刷新显示
        mineViewModel.userInfo.observe(this) { userInfo: UserInfo? ->
            if (userInfo == null) return@observe
            // Copies id into user_id before saving, so the object read back by getUserInfo2 has
            // user_id filled.
            userInfo.user_id = userInfo.id
            AppPreferences.setUserInfo(userInfo)
            showUserVipInfo() // 显示VIP用户信息
        }
    }

    /**
     * 微信支付
     */
    private fun sendWechatPayRequest(wechatPayBean: WechatPayBean) {
        // Created without an app id, then registered with the appid from the order reply, the same
        // value put into PayReq.
        val wxAPI = WXAPIFactory.createWXAPI(this, null) //创建微信API实例
        wxAPI.registerApp(wechatPayBean.appid) //注册微信SDK
        val payReq = PayReq() //创建支付请求对象
        payReq.appId = wechatPayBean.appid
        payReq.partnerId = wechatPayBean.partnerid
        payReq.prepayId = wechatPayBean.prepayid
        payReq.packageValue = wechatPayBean.packageName
        payReq.nonceStr = wechatPayBean.noncestr
        payReq.timeStamp = wechatPayBean.timestamp
        payReq.sign = wechatPayBean.sign

        // 保存appId，供微信支付结果回调使用
        WechatConfig.appId = wechatPayBean.appid

        //发起请求
        wxAPI.sendReq(payReq)
    }

    // 微信支付结果回调监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechatPayListener(event: WechatPayEvent) {
        // The event's contents are not read. Any WechatPayEvent triggers a server status query for
        // the current goodsId.
        if (goodsId.isNotEmpty()) {
            viewModel.queryOrderStatus(goodsId)
        }
    }

    public override fun useEventBus(): Boolean {
        return true
    }

    // 在主线程接收子线程发来的支付宝支付结果
    private val payHandler = Handler(Looper.getMainLooper(), Handler.Callback { msg: Message ->
        when (msg.what) {
            // payHandler uses the main Looper, so this branch, and with it handleResult, runs on
            // the UI thread and may touch views and show toasts.
            PAY_MESSAGE -> {
                // 将支付宝返回的结果封装为AlipayResult
                val resultObj = msg.obj as Map<String, String>
                // msg.obj is the Map returned by payV2 in startPayTask. The cast is unchecked.
                val payResult = AlipayResult(resultObj)
                //解析支付宝支付结果
                handleResult(payResult)
            }
        }
        // Returning true tells Handler the message was handled for every what value.
        true
    })

    // 处理支付宝支付结果
    private fun handleResult(payResult: AlipayResult) {
        // Codes 6004, 8000 and 9000 all lead to a server status query, so the order status decides
        // the outcome. Code 6001 shows a cancel toast, and 4000 or any other code shows a failure
        // toast.
        val resultStatus = payResult.resultStatus // 支付结果状态码
        val resultResult = payResult.toString()

        // 按状态码处理
        when (resultStatus) {
            "6004" -> {
                viewModel.queryOrderStatus(goodsId) // 查询订单状态
            }
            "8000" -> {
                viewModel.queryOrderStatus(goodsId) // 查询订单状态
            }
            "9000" -> {
                viewModel.queryOrderStatus(goodsId)// 支付宝支付成功后，查询支付结果
            }
            "4000" -> {ToastUtils.showToast("支付失败") // 支付失败
            }
            "6001" -> {ToastUtils.showToast("支付取消") // 支付取消
            }
            else -> {ToastUtils.showToast("支付失败") // 支付失败
            }
        }
        // Runs after every branch. For the querying branches, loading is closed before the status
        // reply arrives.
        dismissLoading()
    }

    companion object {
        private const val PAY_MESSAGE = 1 // 支付宝支付结果消息码
    }

    /**
     * 支付宝支付
     */
    private fun startPayTask(pay_string: String?) {
        val payRunnable =
            Runnable {
                // payV2 blocks until the user leaves the Alipay flow, which is why it runs on the
                // thread started below. The true argument lets the SDK show its own loading view.
                val alipay = PayTask(this)
                // 调用支付宝SDK的payV2发起支付
                val payRes = alipay.payV2(pay_string, true)
                // Message.obtain reuses a pooled Message instead of allocating a new one.
                val msg = Message.obtain()
                msg.what = PAY_MESSAGE
                // 消息内容为支付宝返回的支付结果Map
                msg.obj = payRes
                // Posts the result to payHandler, moving it from the worker thread back to the
                // main thread.
                payHandler.sendMessage(msg)
            }

        // 必须异步调用
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    // 初始化VIP"价格"列表
    private fun initPriceAdapter() {
        priceAdapter = VipPriceAdapter()
        // 价格项点击：只选中被点击的一项
        priceAdapter.clickCallback = { pos ->
            // 将所有价格项设为未选中
            for (singlePrice in priceAdapter.data) {
                singlePrice.isSelected = false
            }
            priceAdapter.data[pos].isSelected = true // 选中被点击项并刷新显示
            priceAdapter.notifyDataSetChanged();
            // 设置支付类型
            payType = priceAdapter.data[pos].paytype
            binding.payText.text = getString(R.string.vip_pay, priceAdapter.data[pos].money)
        }

        // 定义RecyclerView布局
        val gridLayoutManager = GridLayoutManager(this, 3) // vip价格列表每行3个
        binding.vipList.layoutManager = gridLayoutManager

        binding.vipList.adapter = priceAdapter

        // 只添加一次分隔装饰
        if (binding.vipList.itemDecorationCount == 0) {
            binding.vipList.addItemDecoration(
                GridItemDecoration(
                    3,
                    DensityUtils.dpToPx(13f),// 间距13dp
                    0
                )
            )
        }
    }

    // 初始化VIP"特权"列表
    private fun initPrivilegeAdapter() {
        privilegeAdapter = VipPrivilegeAdapter()

        // 定义RecyclerView布局
        val gridLayoutManager = GridLayoutManager(this, 3) // vip特权列表每行3个

        binding.privilegeList.layoutManager = gridLayoutManager
        binding.privilegeList.adapter = privilegeAdapter
    }

    // 显示VIP用户昵称、会员信息
    private fun showUserVipInfo() {
        // Read from local preferences, so after a payment the text reflects whatever the userInfo
        // observer just saved.
        val userCache = AppPreferences.getUserInfo2() // 从本地获取已存储的用户信息

        // 格式化会员过期时间
        val validate = DateUtils.formatDate(AppPreferences.getUserInfo2().vip_expires_time, "yyyy-MM-dd")

        // 有效期
        val vipContent = getString(R.string.vip_user_content_time) + "\n" + validate
        // isVip chooses between the not-VIP text and the expiry text. For example, an expiry
        // formatted as 2030-01-01 appears on a second line under R.string.vip_user_content_time.
        binding.validityText.text = if (!AppPreferences.isVip()) getString(R.string.vip_not)
        else                                                                                        vipContent

        // user_type为3表示永久会员
        if (AppPreferences.getUserInfo2().user_type == 3) {
            // Runs after the line above and replaces the text, whatever isVip returned.
            binding.validityText.text = "永久会员"
        }

        // 用户昵称
        binding.usernameText.text = userCache.nickname
    }
}
