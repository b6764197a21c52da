/*
 * Holds three numbered icon and text pairs in six string fields, with data-class equality over all
 * six, and can be stored with Java serialization.
 */
package app.pay.model

import java.io.Serializable

data class VipPricePrivilegeBean (val tequan_icon_1: String,
                                  val tequan_text_1:String,
                                  val tequan_icon_2: String,
                                  val tequan_text_2: String,
                                  val tequan_icon_3: String,
                                  val tequan_text_3:String) : Serializable {
}
