/*
 * Room entity for table multilayer_wheel. The Int id is a manual primary key, not generated, so
 * each row needs a distinct id. The four WheelEntity lists need a type converter such as
 * Converters to be stored.
 */
package com.selmetra.lib_repository.po

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.selmetra.lib_repository.entity.WheelEntity
import java.io.Serializable

@Entity(tableName = "multilayer_wheel")
class MultilayerWheelPO : Serializable {
    @PrimaryKey
    var id: Int = 0
    var title: String = ""
    var content: String = ""
    var firstArray: ArrayList<WheelEntity> = ArrayList()
    var secondArray: ArrayList<WheelEntity> = ArrayList()
    var thirdArray: ArrayList<WheelEntity> = ArrayList()
    var fourthArray: ArrayList<WheelEntity> = ArrayList()
}
