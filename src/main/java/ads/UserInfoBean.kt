package ads

import java.io.Serializable

/*
 * user info bean
 */
data class UserInfoBean(
    var is_login: Boolean,
    var user_id: Int,
    var uid: Int,
    var token: String,
    var email: String,
    var nickname: String,
    var avatar: String,
    var user_type: Int,
    var vip_expires_time: Int,//vip 到期时间 时间戳
    var noread: Int,//未读消息数
    var coins: Int,//金币数
    var is_white: Int
) : Serializable
