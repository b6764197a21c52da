/*
 * Reads this app's package name and version through the BaseApplication instance. getVersionName
 * returns an empty string when versionName is null.
 */
package app.common

import com.pelritro.basicmodule.base.app.BaseApplication

object AppUtils {
    fun getPackageName(): String = BaseApplication.getInstance().packageName

    private fun packageInfo() = BaseApplication.getInstance().packageManager.getPackageInfo(getPackageName(), 0)

    @Suppress("DEPRECATION")
    fun getVersionCode(): Int = packageInfo().versionCode

    fun getVersionName(): String = packageInfo().versionName ?: ""
}
