/*
 * Declares the Room database holding the VIP cache, single-wheel and multilayer-wheel entities.
 * Converters handle custom column types, and the schema version comes from
 * DBVersion.CURRENT_VERSION. Room's generated subclass implements each abstract accessor to return
 * the matching DAO.
 */
package com.selmetra.lib_repository

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.database.MultilayerWheelDao
import app.database.SingleWheelDao
import app.database.VipCacheDao
import com.selmetra.lib_repository.po.MultilayerWheelPO
import com.selmetra.lib_repository.po.SingleWheelPO
import com.selmetra.lib_repository.po.VipCachePO
import java.io.Serializable

@TypeConverters(Converters::class)
@Database(
    entities = [
        VipCachePO::class,
        SingleWheelPO::class,
        MultilayerWheelPO::class,
    ], version = DBVersion.CURRENT_VERSION
)
abstract class AppDataBase : RoomDatabase(), Serializable {

    abstract fun MultilayerWheelDao(): MultilayerWheelDao
    abstract fun SingleWheelDao(): SingleWheelDao

    abstract fun VipCacheDao(): VipCacheDao
}
