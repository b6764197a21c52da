package app.common

import java.util.HashMap

/*
    签名
*/
object SignedParamsBuilder{
    fun addUserParams(map: HashMap<String, Any>?): HashMap<String, Any> {
        val mapNew = NetworkProvider.signParams(map)

        mapNew["user_id"] = AppPreferences.userInfo.user_id
        mapNew["token"] = AppPreferences.userInfo.token
        return mapNew
    }
}
