/*
 * Wraps a single read-only UserInfo profile in a Serializable data class.
 */
package ads

import com.selmetra.lib_repository.po.UserInfo
import java.io.Serializable

data class UserGroupInfo(
    val profile: UserInfo
) : Serializable
