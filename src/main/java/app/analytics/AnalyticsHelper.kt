/*
 * Turns page and click events into debug log lines, with the class name of the passed context
 * first. init sets the switch, so events logged before init, or after init with logEnabled false,
 * are dropped.
 */
package app.analytics

import android.app.Application
import android.content.Context
import android.util.Log

/**
 * 统计：没有接入第三方统计 SDK，事件只写入日志
 */
object AnalyticsHelper {
    private const val TAG = "Analytics"
    private var enabled = false

    fun init(application: Application, appKey: String, channel: String, logEnabled: Boolean) {
        enabled = logEnabled
        log("init ${application.packageName} channel=$channel")
    }

    fun trackPage(context: Context, params: Map<String, Any>?) = log("page ${context.javaClass.simpleName} $params")

    fun reportClickEvent(context: Context, params: Map<String, Any>?) = log("click ${context.javaClass.simpleName} $params")

    private fun log(msg: String) {
        if (enabled) Log.d(TAG, msg)
    }
}
