/*
 * Keeps one AppContainer per user id, created lazily and cached, and exposes the containers for
 * the default user (-1) and for the user id stored in UserPrefs. The single instance is built from
 * RepositoryConfig.app, so configure must run first. Login state and user info are delegated to
 * UserPrefs, while the clearing methods also empty VIP cache tables on the database executor.
 */
package com.selmetra.lib_repository

import android.annotation.SuppressLint
import android.content.Context
import app.api.ApiConfig
import com.selmetra.lib_repository.local.impl.UserPrefs
import com.selmetra.lib_repository.po.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 用户仓库管理，单例类
 */
class RepositoryManager(val context: Context) {
    private val userRepositories: HashMap<Long, AppContainer> = HashMap()
    private val localDataSource: UserPrefs = UserPrefs(context)

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: RepositoryManager? = null
        // Double-checked locking: the volatile read skips the lock once the instance exists, and
        // the re-read inside synchronized stops two threads from each building one.
        fun getOrCreateInstance(): RepositoryManager {
            var ins = instance
            if (ins == null) {
                synchronized(this) {
                    ins = instance ?: RepositoryManager(RepositoryConfig.app)
                    instance = ins
                }
            }
            return ins!!
        }
    }

    val userId
        get() = localDataSource.getUserId()

    /**
     * 默认用户的仓库
     */
    val defaultRepository: AppContainer
        get() {
            return getUserRepository(-1)
        }

    // 当前用户的仓库
    val currentRepository: AppContainer
        get() {
            return getUserRepository(userId)
        }

    @Synchronized
    fun getUserRepository(userId: Long): AppContainer {
        // Returns a cached container if one exists. Otherwise it builds one with the configured
        // API URL, or ApiConfig.HOST when that URL is empty, and stores it under userId.
        return userRepositories[userId] ?: run {
            synchronized(this) {
                val repository = UserRepositoryImpl(
                    context = context,
                    userId = userId,
                    hostApi = ApiConfig.apiUrl.ifEmpty { ApiConfig.HOST },
                    shareUser = localDataSource
                )
                userRepositories[userId] = repository
                repository
            }
        }
    }

    /**
     * Clears the preferences, then queues deletion of the default user's VIP cache on the query
     * executor, so the delete may run after this returns.
     */
    fun clearAllData() {
        localDataSource.clear()
        val storage = defaultRepository.daoProvider.getStorage()
        storage.queryExecutor.execute { storage.VipCacheDao().clearAll() }
    }

    fun saveUser(user: UserInfo) {
        localDataSource.saveUserInfoWithToken(user)
    }

    /**
     * Also wipes the default user's data through clearAllData before queuing the delete for this
     * user's cache.
     */
    fun clearUser(userId: Long) {
        clearAllData()
        val storage = getUserRepository(userId).daoProvider.getStorage()
        storage.queryExecutor.execute { storage.VipCacheDao().clearAll() }
    }

    fun isLogin(): Boolean {
        return localDataSource.isLogin()
    }

    /**
     * 退出登录，清除用户数据
     */
    suspend fun destroyUser() = withContext(Dispatchers.IO) {
        // The id is read first because clearUser clears UserPrefs, which the userId getter reads
        // from.
        val id = userId
        getUserRepository(id)
        clearUser(id)
    }
}
