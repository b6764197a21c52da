/*
 * Declares the same Room operations for the single_wheel table: list, lookup by id, insert, upsert
 * and delete.
 */
package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selmetra.lib_repository.po.SingleWheelPO

@Dao
interface SingleWheelDao {
    @Query("SELECT * FROM single_wheel")
    fun findAll(): List<SingleWheelPO>

    @Query("SELECT * FROM single_wheel WHERE id = :id")
    fun findById(id: Int): SingleWheelPO

    /**
     * Uses the ABORT default, so saving an id that already exists throws; use insertOrReplace to
     * overwrite.
     */
    @Insert
    fun save(po: SingleWheelPO)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplace(po: SingleWheelPO)

    @Query("DELETE FROM single_wheel WHERE id = :id")
    fun deleteById(id: Int)
}
