/*
 * Creates a fresh WeChat API instance with a null app id on each check and asks whether the app is
 * installed.
 */
package wechat

import android.content.Context
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WechatUtils(private val context: Context) {
    /** 设备上是否装有微信 */
    fun isWeChatInstalled(): Boolean = WXAPIFactory.createWXAPI(context, null).isWXAppInstalled
}
