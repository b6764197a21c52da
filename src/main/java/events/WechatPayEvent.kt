package events

/**
 * 微信支付结果（errCode：0 成功，-1 错误，-2 取消），由微信回调页发出
 */
data class WechatPayEvent(val errCode: Int)
