/*
 * scope holds a CoroutineDispatcher rather than a CoroutineScope, so callers use it as a coroutine
 * context.
 */
package com.selmetra.lib_repository

import kotlinx.coroutines.CoroutineDispatcher

/**
 * 单个用户的数据仓库：数据库、本地存储与网络服务
 */
interface UserRepository {
    val scope: CoroutineDispatcher
    val database: AppDataBase
    val daoProvider: DaoProvider
    val serviceProvider: ServiceProvider
}
