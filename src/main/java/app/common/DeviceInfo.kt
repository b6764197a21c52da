/*
 * Returns a random UUID kept in the private "device" preferences file. It is created on the first
 * call and read back on every later call.
 */
package app.common

import android.content.Context
import java.util.UUID

object DeviceInfo {
    private const val KEY = "unique_id"

    /** 首次生成后保存的设备标识 */
    fun getDeviceId(context: Context): String {
        val preferences = context.getSharedPreferences("device", Context.MODE_PRIVATE)
        return preferences.getString(KEY, null) ?: UUID.randomUUID().toString().also {
            preferences.edit().putString(KEY, it).apply()
        }
    }
}
