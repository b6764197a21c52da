/*
 * Declares Room access to the multilayer_wheel table: read all rows or one by id, insert,
 * insert-or-replace, and delete by id.
 */
package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selmetra.lib_repository.po.MultilayerWheelPO

@Dao
interface MultilayerWheelDao {
    @Query("SELECT * FROM multilayer_wheel")
    fun findAll(): List<MultilayerWheelPO>

    @Query("SELECT * FROM multilayer_wheel WHERE id = :id")
    fun findById(id: Int): MultilayerWheelPO

    /**
     * A plain Insert uses Room's ABORT strategy, so an existing id makes it throw; insertOrReplace
     * overwrites that row instead.
     */
    @Insert
    fun save(po: MultilayerWheelPO)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplace(po: MultilayerWheelPO)

    @Query("DELETE FROM multilayer_wheel WHERE id = :id")
    fun deleteById(id: Int)
}
