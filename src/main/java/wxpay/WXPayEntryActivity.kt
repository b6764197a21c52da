/*
 * Receives WeChat payment results. On create or on a new intent, it passes the intent to
 * IWXAPI.handleIntent, which calls back onReq or onResp. Pay responses are posted on the default
 * EventBus as WechatPayEvent carrying the error code. The activity finishes after any response.
 * WechatConfig.appId must already be set when this activity is created.
 */
package wxpay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import events.WechatPayEvent
import org.greenrobot.eventbus.EventBus

/**
 * 微信支付结果回调页：微信按 <包名>.wxapi.WXPayEntryActivity 打开它（清单中的别名），结果以 WechatPayEvent 发出
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, WechatConfig.appId)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the intent just handled.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(WechatPayEvent(resp.errCode))
        }
        finish()
    }
}
