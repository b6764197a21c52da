/*
 * Hashes text to lowercase hex MD5 and passes parameter signing on to RequestParamsBuilder.
 */
package app.common

import java.security.MessageDigest

object SignUtils {
    /** 小写十六进制 MD5 */
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /** 加上通用参数与签名 */
    fun signParams(map: HashMap<String, Any>?): HashMap<String, Any> = RequestParamsBuilder.addCommonParams(map)
}
