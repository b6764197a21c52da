/*
 * Gives the app one shared way to call the login, SMS and ad endpoints. Each suspend method passes
 * its request map unchanged to a Retrofit coroutine service and returns the server result as it
 * comes.
 */
package app.repository

import ads.AdBean
import app.api.BaseListResult
import app.api.BaseResult
import com.ralneza.basicmodule.http.RetrofitUtils
import com.selmetra.lib_repository.po.UserInfo

class MainRepository {

    /**
     * The service is created on the first request, not when getInstance builds the repository.
     */
    private val api by lazy { RetrofitUtils.getServiceCoroutine(MainService::class.java) }

    companion object {
        @Volatile
        private var instance: MainRepository? = null

        fun getInstance(): MainRepository {
            // The volatile read skips the lock once an instance exists. The second check inside
            // synchronized stops two racing threads from each creating one.
            return instance ?: synchronized(this) {
                instance ?: MainRepository().also { instance = it }
            }
        }
    }

    suspend fun loadAds(map: HashMap<String, Any>): BaseResult<BaseListResult<AdBean>> {
        return api.loadAds(map)
    }

    suspend fun sendSms(map: HashMap<String, Any>): BaseResult<Any> {
        return api.sendSms(map)
    }

    suspend fun loginByCode(map: HashMap<String, Any>): BaseResult<UserInfo> {
        return api.loginByCode(map)
    }

    suspend fun loginByMobile(map: HashMap<String, Any>): BaseResult<UserInfo> {
        return api.loginByMobile(map)
    }
}
