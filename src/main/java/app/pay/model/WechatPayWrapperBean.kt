/*
 * Nests one WechatPayBean under pay_array alongside a goods_id string, both serializable.
 */
package app.pay.model

import java.io.Serializable

data class WechatPayWrapperBean(val pay_array: WechatPayBean,
                                val goods_id: String) : Serializable {
}
