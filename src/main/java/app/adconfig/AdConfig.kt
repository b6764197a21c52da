/*
 * Serializable per-slot ad settings; every field has a default, and sdk_sort stays null until set.
 */
package app.adconfig

import java.io.Serializable
import java.util.ArrayList

class AdConfig: Serializable {
    var id = 0
    var is_show = 0
    var sdk_sort: ArrayList<Int>? = null
    var adname = ""
    var gromore_code = ""
    var csj_code = ""
    var ks_code = ""
    var ylh_code = ""
    var jh_code = ""
}
