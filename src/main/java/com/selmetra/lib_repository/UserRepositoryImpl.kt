/*
 * Builds one user's data layer and exposes it through AppContainer: a Room database stored at a
 * path specific to that user, a Retrofit client for the remote services, and local stores for user
 * and settings data. The database, Retrofit client and service proxies are created lazily, so
 * constructing this class does no disk or network work. The coroutine dispatcher reuses the
 * database's query executor, so reading scope forces the database to be built first. daoProvider
 * and serviceProvider return private inner sources that read userId, hostApi and shareUser from
 * this instance.
 */
package com.selmetra.lib_repository

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.selmetra.lib_repository.local.impl.AppInfo
import com.selmetra.lib_repository.local.impl.UserStore
import repo.SettingsRepo
import repo.UserRepo
import repo.UserSession
import service.AdService
import service.AuthService
import service.PaymentService
import net.landevex.LanguageHeaderInterceptor
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import okhttp3.CookieJar
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import gsonconverter.GsonConverterFactory

class UserRepositoryImpl(val context: Context, val userId: Long, val hostApi: String, val shareUser: UserSession) :
    AppContainer {

    /**
     * Coroutines run on Room's query executor, so database work and code on this dispatcher share
     * the same threads.
     */
    override val scope: CoroutineDispatcher by lazy { database.queryExecutor.asCoroutineDispatcher() }
    override val database: AppDataBase by lazy {
        // The file path depends on userId, so each user gets a separate database file.
        val dbPath =
            AppFileManager.getDatabaseFile(context, userId).absolutePath
        val builder: RoomDatabase.Builder<AppDataBase> = Room.databaseBuilder(
            RepositoryConfig.app, AppDataBase::class.java, dbPath
        )
        // A single-thread executor runs Room transactions one at a time, in the order they are
        // submitted.
        val serialService: Executor = Executors.newSingleThreadExecutor()
        builder.setTransactionExecutor(serialService).build()
    }

    override val daoProvider: DaoProvider get() = local

    override val serviceProvider: ServiceProvider get() = network
    private val network = NetworkSource()

    fun createDbInfoFile() {
        val file = File(AppFileManager.getUserDir(context, userId), AppFileManager.DB_INFO_FILE)

    }

    /** 网络数据源 */
    private inner class NetworkSource : ServiceProvider {
        /**
         * Applied below to the call, read, connect and write timeouts; the call timeout caps the
         * whole call at 30 seconds, whatever the other phases take.
         */
        private val timeoutMillis = 30_000
        override val authService: AuthService get() = authApi
        override val paymentService: PaymentService get() = paymentApi
        override val adService: AdService get() = adApi

        /**
         * Retrofit requires hostApi to be an absolute URL ending in "/", or build() throws on
         * first access.
         */
        private val retrofit: Retrofit by lazy {
            Retrofit.Builder()
                .baseUrl(hostApi)
                .addConverterFactory(GsonConverterFactory.create())
                .client(createOkHttpClient())
                .build()
        }
        /**
         * Each service proxy is created once from the shared Retrofit instance and reused
         * afterwards.
         */
        private val paymentApi: PaymentService by lazy {
            retrofit.create(PaymentService::class.java)
        }
        private val authApi: AuthService by lazy {
            retrofit.create(AuthService::class.java)
        }
        private val adApi: AdService by lazy {
            retrofit.create(AdService::class.java)
        }

        private fun createOkHttpClient(): OkHttpClient {
            // With NO_COOKIES, no cookies are stored or sent between calls.
            val builder = OkHttpClient.Builder()
                .callTimeout(timeoutMillis.toLong(), TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMillis.toLong(), TimeUnit.MILLISECONDS)
                .connectTimeout(timeoutMillis.toLong(), TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMillis.toLong(), TimeUnit.MILLISECONDS)
                .cookieJar(CookieJar.NO_COOKIES)
                .addInterceptor(LanguageHeaderInterceptor())
            // The logger is added after LanguageHeaderInterceptor, so it sees each request as that
            // interceptor passes it on.
            val logging = HttpLoggingInterceptor { message: String -> this.logMessage(message) }
            // At BODY level, headers and full bodies are formatted for every call before each line
            // is handed to logMessage.
            logging.level = HttpLoggingInterceptor.Level.BODY
            return builder.addInterceptor(logging).build()
        }

        // Log lines are dropped.
        private fun logMessage(message: String) {
        }
    }

    /** 本地数据源 */
    private inner class LocalSource : DaoProvider {
        /**
         * UserStore receives the shared UserSession, so user info reads go through that session,
         * not through this container.
         */
        private val userLocal: UserStore by lazy {
            UserStore(context, userId, shareUser)
        }
        override val userRepo: UserRepo get() = userLocal

        /**
         * A separate AppInfo is created here instead of using AppInfo.instance.
         */
        private val appInfo: AppInfo by lazy { AppInfo() }

        override val settingsRepo: SettingsRepo get() = appInfo

        /**
         * Returns the outer lazy database, building it on the first call.
         */
        override fun getStorage(): AppDataBase = database
    }

    /**
     * Declared after network; the inner sources hold only lazy members, so creating them here does
     * no work.
     */
    private val local = LocalSource()
}
