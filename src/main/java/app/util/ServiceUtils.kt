/*
 * Reports whether a service whose class name equals the given name is among the services that
 * ActivityManager lists as running.
 */
package app.util

import android.app.ActivityManager
import android.content.Context

/**
 * 判断服务是否启动
 */
//判断服务是否开启
class ServiceUtils {
    fun isServiceRunning(mContext: Context, serviceName: String): Boolean {
        var isRunning = false
        val activityManager = mContext
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Int.MAX_VALUE asks for the whole list, and each entry is matched only on its class name.
        val servicesList = activityManager.getRunningServices(Int.MAX_VALUE)
        val l = servicesList.iterator()
        while (l.hasNext()) {
            val si = l.next()
            if (serviceName == si.service.className) {
                isRunning = true
                break
            }
        }
        return isRunning
    }
}
