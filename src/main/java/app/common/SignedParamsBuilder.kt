/*
 * Signs a request map, then adds the stored user's id and token.
 */
package app.common

import app.settings.AppPreferences
import java.util.HashMap

/*
    签名
*/
object SignedParamsBuilder{
    fun addUserParams(map: HashMap<String, Any>?): HashMap<String, Any> {
        val mapNew = SignUtils.signParams(map)

        // These are added after signing, so they are not part of the signed content.
        mapNew["user_id"] = AppPreferences.getUserInfo2().user_id
        mapNew["token"] = AppPreferences.getUserInfo2().token
        return mapNew
    }
}
