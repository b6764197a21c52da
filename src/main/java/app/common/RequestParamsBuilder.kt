/*
 * Adds the fields every request shares (channel, version, timestamp and signature) to a map,
 * creating the map when given null.
 */
package app.common

import java.util.HashMap

object RequestParamsBuilder {
    /**
     * 通用请求参数添加
     */
    fun addCommonParams(map: HashMap<String, Any>?): HashMap<String, Any> {
        val mapNew = map ?: hashMapOf()
        // The timestamp is in seconds, and the same string is fed into the signature so the server
        // can check the two together.
        val timeStamp = (System.currentTimeMillis() / 1000).toString()
        mapNew["ext"] = ChannelHelper.getChannel()
        mapNew["versioncode"] = AppUtils.getVersionCode()
        mapNew["version_name"] = AppUtils.getVersionName()
        mapNew["timestamp"] = timeStamp
        mapNew["sign"] = SignUtils.md5(timeStamp + "YOUR_SIGN_SECRET")
        return mapNew
    }
}
