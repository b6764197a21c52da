/*
 * Holds one VIP price option; money and cost are strings, so they must be parsed before any
 * arithmetic.
 */
package app.pay.model

import java.io.Serializable

/**
 * isSelected starts false and can be flipped on the same object, which also changes its equals and
 * hashCode.
 */
data class VipPrice(
    val id: Int,
    val title: String,
    val marker: String,
    val content: String,
    val money: String,
    val cost: String,
    val paytype: Int,
    var isSelected: Boolean = false,
) : Serializable {
    override fun toString(): String {
        return "VipPriceBean(id=$id, title=$title, marker=$marker, content=$content, money=$money, cost=$cost, paytype=$paytype, isSelected=$isSelected)"
    }
}
