/*
 * Wraps one app-wide preferences file behind typed getters and setters. It is a lazily created
 * process singleton built from the BaseApplication context. Writes use apply, so they are visible
 * in memory at once and reach the disk asynchronously.
 */
package app.common

import android.content.Context
import android.content.SharedPreferences
import com.pelritro.basicmodule.base.app.BaseApplication

/**
 * 应用级 SharedPreferences
 */
class PreferenceUtils private constructor(private val preferences: SharedPreferences) {

    /**
     * A stored null string also falls back to def.
     */
    fun getString(key: String, def: String = ""): String = preferences.getString(key, def) ?: def
    fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()
    fun getInt(key: String, def: Int = 0): Int = preferences.getInt(key, def)
    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()
    fun getBoolean(key: String, def: Boolean = false): Boolean = preferences.getBoolean(key, def)
    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    companion object {
        @Volatile
        private var instance: PreferenceUtils? = null

        // The volatile field lets the fast path skip the lock once the instance is set. The second
        // check inside synchronized stops two racing threads from each creating an instance.
        fun getInstance(): PreferenceUtils = instance ?: synchronized(this) {
            instance ?: PreferenceUtils(
                BaseApplication.getInstance().getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
            ).also { instance = it }
        }
    }
}
