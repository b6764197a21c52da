/*
 * Declares a single Room call that deletes every row of vip_cache.
 */
package app.database

import androidx.room.Dao
import androidx.room.Query

@Dao
interface VipCacheDao {
    @Query("DELETE FROM vip_cache")
    fun clearAll()
}
