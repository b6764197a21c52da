/*
 * Serializable holder of user account fields. Defaults are user_id -1, empty token and is_login
 * false.
 */
package com.selmetra.lib_repository.po

import java.io.Serializable

class UserInfo : Serializable {
    var id: Long = 0
    var user_id: Long = -1
    var token: String = ""
    var user_type: Int = 0
    var vip_expires_time: Long = 0
    var coins: Int = 0
    var bonus: Int = 0
    var noread: Int = 0
    var avatar: String = ""
    var nickname: String = ""
    var is_login: Boolean = false
    var mobile: String = ""
}
