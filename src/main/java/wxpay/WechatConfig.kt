/*
 * Process-wide mutable holder that WXPayEntryActivity reads when it creates its API.
 */
package wxpay

object WechatConfig {
    /** 最近一次微信支付下单所用的 appId，回调页以它处理微信的结果 */
    var appId: String = ""
}
