/*
 * Writes an accessToken entry into the caller's map in place and returns a new map that holds only
 * accessId.
 */
package com.ralneza.basicmodule.http

import app.common.GsonUtils

object ApiParameter {

    fun getParameter(map: HashMap<String, String>): Map<String, Any> {
        val accessToken = ""
        map["accessToken"] = accessToken
        GsonUtils.toJson(map)
        val mapParameter = HashMap<String, Any>().apply {
            this["accessId"] = "1000000000"
        }
        return mapParameter
    }


}
