/*
 * Wraps TTAdSdk so callers pass only the Application, and keeps the app id in one constant that
 * init uses.
 */
package ads.gromore

import android.app.Application
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * Owns the ad SDK's set-up. init and start may be called again; each call repeats the SDK's own.
 */
object AdSdkManager {
    private const val APP_ID = "YOUR_APP_ID"

    fun init(application: Application) {
        TTAdSdk.init(application, APP_ID)
    }

    fun start(application: Application) {
        TTAdSdk.start(application)
    }

    /**
     * Returns whatever manager the SDK holds; nothing here checks whether init or start ran first.
     */
    fun getAdManager(): TTAdManager = TTAdSdk.getAdManager()
}
