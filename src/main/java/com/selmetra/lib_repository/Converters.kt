/*
 * Room type converters that store an ArrayList of WheelEntity as a Gson JSON string and read it
 * back. One Gson instance per converter object serves both directions.
 */
package com.selmetra.lib_repository

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selmetra.lib_repository.entity.WheelEntity

class Converters {
    private val gson = Gson()

    @TypeConverter
    fun fromWheelList(list: ArrayList<WheelEntity>?): String = gson.toJson(list ?: ArrayList<WheelEntity>())

    @TypeConverter
    fun toWheelList(json: String?): ArrayList<WheelEntity> =
        if (json.isNullOrEmpty()) ArrayList() else gson.fromJson(json, object : TypeToken<ArrayList<WheelEntity>>() {}.type)
}
