/*
 * Groups the price options, privilege entries nested by list and a tips string into one
 * serializable value.
 */
package app.pay.model

import java.io.Serializable

data class VipPriceConfig(
    val price: List<VipPrice>,
    val privilege: List<List<VipPricePrivilegeBean>>,
    val tips: String,
) : Serializable {
    /**
     * The printed text includes every nested price and privilege through their own toString.
     */
    override fun toString(): String {
        return "VipPriceConfigBean(price=$price, privilege=$privilege, tips=$tips)"
    }
}
