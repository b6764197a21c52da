/*
 * Pairs one image string with one title string as a serializable value.
 */
package app.pay.model

import java.io.Serializable

data class VipPricePrivilegeSingleBean(val image: String,
                                       val title: String) : Serializable {
}
