/*
 * Holds a pay string and a goods_id as one serializable value, which toString prints under the
 * label AlipayBean.
 */
package app.pay.model

import java.io.Serializable

data class AlipayOrder(
    val paystring: String,
    val goods_id: String,
) : Serializable {
    override fun toString(): String {
        return "AlipayBean(paystring=$paystring, goods_id=$goods_id)"
    }
}
