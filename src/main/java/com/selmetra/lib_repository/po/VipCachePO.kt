/*
 * Room entity for table vip_cache, keyed by id, holding user type and expiry time.
 */
package com.selmetra.lib_repository.po

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "vip_cache")
class VipCachePO {
    @PrimaryKey
    var id: Long = 0
    var user_type: Int = 0
    var vip_expires_time: Long = 0
}
