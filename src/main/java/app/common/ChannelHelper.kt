/*
 * Reads the build's channel name from the app manifest's meta-data, using the app's own package
 * name to look up the application info.
 */
package app.common

import android.content.pm.PackageManager
import com.pelritro.basicmodule.base.app.BaseApplication

object ChannelHelper {
    fun getChannel(): String {
        val info =
            BaseApplication.getInstance().packageManager
                .getApplicationInfo(AppUtils.getPackageName(), PackageManager.GET_META_DATA)
        // The "UMENG_CHANNEL" entry must exist: a missing key makes !! throw instead of returning
        // an empty value.
        return (info.metaData.getString(
            "UMENG_CHANNEL",
        ))!!
    }
}
