/*
 * Holds the database schema version numbers and the Room migration from version 1 to 2.
 * CURRENT_VERSION is the version AppDataBase declares.
 */
package com.selmetra.lib_repository

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 数据库版本
 */
object DBVersion {
    const val VERSION_1 = 1

    const val VERSION_2 = 2

    const val CURRENT_VERSION = VERSION_1

    // 从版本1 升级到 2 的数据更新策略
    fun getMigration1to2(): Migration {
        return object : Migration(VERSION_1, VERSION_2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite requires a default when adding a NOT NULL column, so existing vip_cache
                // rows get subscribe = 0.
                database.execSQL("ALTER TABLE vip_cache ADD COLUMN `subscribe` INTEGER NOT NULL DEFAULT 0 ")
            }
        }
    }
}
