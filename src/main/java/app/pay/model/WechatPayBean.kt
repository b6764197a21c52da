/*
 * Holds WeChat Pay request fields that Gson fills from same-named JSON keys.
 */
package app.pay.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WechatPayBean (val appid : String,


                              val partnerid : String,
                              val prepayid : String,
                              val timestamp : String,
                              val noncestr : String,
                              @SerializedName("package")val packageName: String,
                              val sign : String) : Serializable
