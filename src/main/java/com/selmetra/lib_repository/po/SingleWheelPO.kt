/*
 * Room entity for table single_wheel, with a manually set Int key, a title and a WheelEntity list
 * that needs a type converter to be stored.
 */
package com.selmetra.lib_repository.po

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.selmetra.lib_repository.entity.WheelEntity
import java.io.Serializable

@Entity(tableName = "single_wheel")
class SingleWheelPO : Serializable {
    @PrimaryKey
    var id: Int = 0
    var title: String = ""
    var wheelArray: ArrayList<WheelEntity> = ArrayList()
}
