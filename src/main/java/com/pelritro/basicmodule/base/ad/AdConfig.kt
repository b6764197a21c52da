/*
 * Holds a shared ad list and decides whether an ad should show, matching either by id or by
 * number. Both checks also require the stored user's user_type to be 0.
 */
package com.pelritro.basicmodule.base.ad

import ads.AdBean
import app.settings.AppPreferences

object AdConfig {
    const val AD_CODE_0 = 0
    const val AD_CODE_1 = 1
    const val AD_CODE_2 = 2
    const val AD_CODE_3 = 3
    const val AD_CODE_4 = 4
    const val AD_CODE_5 = 5
    const val AD_CODE_6 = 6
    const val AD_CODE_7 = 7
    const val AD_CODE_9 = 9
    const val AD_CODE_10 = 10
    const val AD_KIND_1 = "1"
    const val AD_KIND_2 = "2"
    const val AD_KIND_3 = "3"
    
    /**
     * This list is global and mutable, and both checks read it in place; when it is empty, both
     * return false.
     */
    var adList = arrayListOf<AdBean>()

    fun isAdIdShown(id: Int): Boolean {
        adList.forEach {
            if (it.id == id && it.is_show == 1 && AppPreferences.getUserInfo2().user_type == 0) {
                return true
            }
        }
        return false
    }

    /**
     * This check uses the show field rather than is_show, which the id check uses. The user type
     * is read again for each entry.
     */
    fun isAdNumberShown(number: Int): Boolean {
        adList.forEach {
            if (it.number == number && it.show == 1 && AppPreferences.getUserInfo2().user_type == 0) {
                return true
            }
        }
        return false
    }
}
